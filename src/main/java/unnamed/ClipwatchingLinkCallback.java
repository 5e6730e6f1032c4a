package unnamed;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles the reply for one clipwatching link. It stores filename and link on the shared list
 * object, then posts them.
 */
class ClipwatchingLinkCallback implements HttpCallback {
    private final ClipwatchingSourceTask task;

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures are only logged, and no result is posted.
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {

        String toDecode = response.body().string();

        try {
            JSONObject mJson = new JSONObject(toDecode);
            MovieSourceFetcher.getMovieSourceList(ClipwatchingSourceTask.getActivity(task)).fileName = mJson.getString("filename");
            MovieSourceFetcher.getMovieSourceList(ClipwatchingSourceTask.getActivity(task)).downloadLink = mJson.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
        }
        // Posted even when parsing failed. The shared fields then still hold earlier values,
        // possibly from another source.
        task.postResult(MovieSourceFetcher.getMovieSourceList(ClipwatchingSourceTask.getActivity(task)).downloadLink, MovieSourceFetcher.getMovieSourceList(ClipwatchingSourceTask.getActivity(task)).fileName);
    }

    ClipwatchingLinkCallback(ClipwatchingSourceTask task) {
        this.task = task;
    }
}
