package unnamed;

import com.android.morpheus.content.MyCollectionMovie;

/**
 * Shows the MyCollectionMovie ad loader once loading completes.
 */
public class MyCollectionCallback implements Callback2 {
    private final MyCollectionMovie myCollection;

    public MyCollectionCallback(MyCollectionMovie myCollection) {
        this.myCollection = myCollection;
    }

    @Override
    public void onComplete(Object result) {
        // The cast only selects the typed overload, and the value is not used.
        onComplete((Void) result);
    }

    public void onComplete(Void loaded) {
        MyCollectionMovie.getAdLoader(this.myCollection).show();
    }
}
