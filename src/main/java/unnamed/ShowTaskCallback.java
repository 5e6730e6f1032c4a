package unnamed;

import com.android.morpheus.content.MyWatchListShow;
import com.google.android.gms.tasks.OnSuccessListener;

public class ShowTaskCallback implements OnSuccessListener<Void> {
    private final MyWatchListShow activity;

    @Override
    public void onSuccess(Void result) {
        // The result is ignored, and success only activates the remote config the activity fetched.
        MyWatchListShow.getRemoteConfig(this.activity).activateFetched();
    }

    public ShowTaskCallback(MyWatchListShow activity) {
        this.activity = activity;
    }
}
