package unnamed;

import com.android.morpheus.content.MyCollectionShow;
import com.google.android.gms.tasks.OnSuccessListener;

public class ShowLoadCallback implements OnSuccessListener<Void> {

    private final MyCollectionShow myCollection;

    @Override
    public void onSuccess(Void blank) {
        // The Void result carries nothing; its arrival only triggers the activation.
        MyCollectionShow.getRemoteConfig(myCollection).activateFetched();
    }

    public ShowLoadCallback(MyCollectionShow show) {
        myCollection = show;
    }
}
