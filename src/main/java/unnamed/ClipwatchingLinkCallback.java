package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles the reply for one clipwatching link. It reads filename and link into locals, then posts
 * them.
 */
class ClipwatchingLinkCallback implements Callback {
    private final ClipwatchingSourceTask task;

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures are only logged, and no result is posted.
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        String toDecode = response.body().string();
        final String fileName, downloadLink;

        try {
            JSONObject mJson = new JSONObject(toDecode);
            fileName = mJson.getString("filename");
            downloadLink = mJson.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
            return;
        }
        // Posted only when parsing succeeded, with this reply's own values.
        task.postResult(downloadLink, fileName);
    }

    ClipwatchingLinkCallback(ClipwatchingSourceTask task) {
        this.task = task;
    }
}
