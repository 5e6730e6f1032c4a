/*
 * Raw OnSuccessListener whose bridge method casts the result to Void and hands it to the typed
 * overload. That overload only activates the collection activity's fetched remote config values.
 */
package unnamed;

import com.android.morpheus.content.MyCollectionMovie;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activates MyCollectionMovie's fetched remote config once the fetch succeeds.
 */
public class MyCollectionCallback implements OnSuccessListener {
    private final MyCollectionMovie myCollection;

    public MyCollectionCallback(MyCollectionMovie myCollection) {
        this.myCollection = myCollection;
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((Void) result);
    }

    public void onSuccess(Void loaded) {
        MyCollectionMovie.getRemoteConfig(this.myCollection).activateFetched();
    }
}
