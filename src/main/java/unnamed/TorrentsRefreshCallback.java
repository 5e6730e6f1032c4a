package unnamed;

import com.android.morpheus.content.MyDebridTorrents;

/**
 * When the callback completes, asks the torrents screen's client to refresh.
 */
public class TorrentsRefreshCallback implements Callback2<Void> {
    @Override
    public void onDone(Void result) {
        MyDebridTorrents.getClient(downloads).refresh();
    }

    public TorrentsRefreshCallback(MyDebridTorrents downloads)
    {
        this.downloads = downloads;
    }
    private final MyDebridTorrents downloads;

}
