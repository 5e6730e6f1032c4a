package unnamed;

import com.android.morpheus.content.MyDebridTorrents;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the callback completes, activates the remote config fetched by the torrents screen.
 */
public class TorrentsRefreshCallback implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void result) {
        MyDebridTorrents.getRemoteConfig(torrents).activateFetched();
    }

    public TorrentsRefreshCallback(MyDebridTorrents torrents)
    {
        this.torrents = torrents;
    }
    private final MyDebridTorrents torrents;

}
