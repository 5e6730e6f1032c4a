/*
 * Resolves a tapped "RD" source by receiving the unrestrict reply on OkHttp's background thread
 * and storing the filename and download link on the movie list. It then shows the options dialog
 * through ShowOptionsRunnable on the UI thread. The raw reply and parsed JSON are kept in
 * MovieSourceList's static slots, which are shared with the autoplay path.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.morpheus.sources.MovieSourceList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class LinkResolveCallback implements Callback {
    private final MovieItemClickListener3 listener;
    private final ProgressDialog dialog;

    LinkResolveCallback(MovieItemClickListener3 listener, ProgressDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A network failure hands the spinner to RequestFailedRunnable on the UI thread, and no
        // options dialog opens.
        MovieItemClickListener3.getList(listener).runOnUiThread(new RequestFailedRunnable(dialog));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MovieSourceList.setUnrestrictReply(response.body().string());

        // getString throws on a missing field; the spinner then closes and no dialog opens.
        try {
            MovieSourceList.setResponseJson(new JSONObject(MovieSourceList.getUnrestrictReply()));

            MovieItemClickListener3.getList(listener).unrestrictedFileName = MovieSourceList.getResponseJson().getString("filename");

            MovieItemClickListener3.getList(listener).unrestrictedLink = MovieSourceList.getResponseJson().getString("download");

        } catch (final Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            // Dismissal is posted to the UI thread because this callback runs on OkHttp's thread.
            MovieItemClickListener3.getList(listener).runOnUiThread(dialog::dismiss);
            return;
        }

        MovieItemClickListener3.getList(listener).runOnUiThread(new ShowOptionsRunnable(this, dialog));
    }

    static MovieItemClickListener3 getListener(LinkResolveCallback callback) {
        return callback.listener;
    }
}
