/*
 * OkHttp callback for the first torrent list request. It reads the body on the network thread and
 * hands it to TorrentsParseRunnable on the UI thread.
 */
package unnamed;

import com.android.morpheus.content.MyDebridTorrents;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TorrentsCallback implements Callback {
	private final MyDebridTorrents activity;

	@Override
    public void onFailure(Call call, IOException e) {
        // On failure only the trace is printed, so no adapter or scroll listener is set.
        e.printStackTrace();
    }

	@Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();

        activity.runOnUiThread(new TorrentsParseRunnable(this, json));
    }

    public TorrentsCallback(MyDebridTorrents activity) {
        this.activity = activity;
    }

    static MyDebridTorrents getActivity(TorrentsCallback callback) {
        return callback.activity;
    }
}
