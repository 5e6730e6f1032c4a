package unnamed;

import com.android.morpheus.content.MyDebridDownloads;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the callback completes, activates the remote config fetched by the downloads screen.
 */
public class DownloadsRefreshCallback implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void result) {
        MyDebridDownloads.getRemoteConfig(downloads).activateFetched();
    }

    public DownloadsRefreshCallback(MyDebridDownloads downloads)
    {
        this.downloads = downloads;
    }
    private final MyDebridDownloads downloads;

}
