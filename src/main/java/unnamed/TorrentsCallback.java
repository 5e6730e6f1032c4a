package unnamed;

import com.android.morpheus.content.MyDebridTorrents;

import java.io.IOException;

/**
 * Takes the reply with the first page of torrents and parses it on the UI thread.
 */
public class TorrentsCallback implements HttpCallback {
	private final MyDebridTorrents activity;

	@Override
    public void a(Call call, IOException e) {
        e.printStackTrace();
    }

	@Override
    public void a(Call call, Response response) {
        String json = response.e().d();

        // Parsing is posted because it changes torrentItems and the list adapter, which belong to
        // the UI thread.
        activity.runOnUiThread(new TorrentsParseRunnable(this, json));
    }

    public TorrentsCallback(MyDebridTorrents activity) {
        this.activity = activity;
    }

    static MyDebridTorrents getActivity(TorrentsCallback callback) {
        return callback.activity;
    }
}
