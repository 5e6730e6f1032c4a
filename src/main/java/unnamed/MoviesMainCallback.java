package unnamed;

import com.android.morpheus.content.MoviesMain;

/**
 * Shows the MoviesMain ad loader once loading completes.
 */
public class MoviesMainCallback implements Callback2 {
    private final MoviesMain moviesMain;

    public MoviesMainCallback(MoviesMain moviesMain) {
        this.moviesMain = moviesMain;
    }

    @Override
    public void onComplete(Object result) {
        // The cast only picks the typed overload, and the value itself is not used.
        onComplete((Void) result);
    }

    public void onComplete(Void loaded) {
        MoviesMain.getAdLoader(this.moviesMain).show();
    }
}
