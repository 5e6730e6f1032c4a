package unnamed;

import com.android.morpheus.content.MyCollectionShow;
import com.google.android.gms.tasks.OnSuccessListener;

public class ShowLoadCallback implements OnSuccessListener<Void> {

    private final MyCollectionShow tv;

    @Override
    public void onSuccess(Void blank) {
        // The Void result carries nothing; its arrival only triggers the activation.
        MyCollectionShow.getRemoteConfig(tv).activateFetched();
    }

    public ShowLoadCallback(MyCollectionShow show) {
        tv = show;
    }
}
