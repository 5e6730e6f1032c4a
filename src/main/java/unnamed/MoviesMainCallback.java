/*
 * Raw OnSuccessListener whose bridge method casts the result to Void, which can only be null. The
 * typed overload then activates the activity's fetched remote config values.
 */
package unnamed;

import com.android.morpheus.content.MoviesMain;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activates MoviesMain's fetched remote config once the fetch succeeds.
 */
public class MoviesMainCallback implements OnSuccessListener {
    private final MoviesMain moviesMain;

    public MoviesMainCallback(MoviesMain moviesMain) {
        this.moviesMain = moviesMain;
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((Void) result);
    }

    public void onSuccess(Void loaded) {
        MoviesMain.getRemoteConfig(this.moviesMain).activateFetched();
    }
}
