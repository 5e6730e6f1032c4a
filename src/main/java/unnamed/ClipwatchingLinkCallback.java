package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles the reply for one clipwatching link. It stores filename and link on the shared list
 * object, then posts them.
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

        try {
            JSONObject mJson = new JSONObject(toDecode);
            MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).fileName = mJson.getString("filename");
            MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).downloadLink = mJson.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
        }
        // Posted even when parsing failed. The shared fields then still hold earlier values,
        // possibly from another source.
        task.postResult(MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).downloadLink, MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).fileName);
    }

    ClipwatchingLinkCallback(ClipwatchingSourceTask task) {
        this.task = task;
    }
}
