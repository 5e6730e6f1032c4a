package unnamed;

import com.android.morpheus.content.MyDebridDownloads;

/**
 * When the callback completes, asks the downloads screen's client to refresh.
 */
public class DownloadsRefreshCallback implements Callback2<Void> {
    @Override
    public void onDone(Void result) {
        MyDebridDownloads.getClient(downloads).refresh();
    }

    public DownloadsRefreshCallback(MyDebridDownloads downloads)
    {
        this.downloads = downloads;
    }
    private final MyDebridDownloads downloads;

}
