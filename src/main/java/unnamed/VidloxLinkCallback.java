package unnamed;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles the reply for one vidlox link. It stores filename and link on the shared list object,
 * then posts whatever those fields hold.
 */
class VidloxLinkCallback implements HttpCallback {
    private final VidloxSourceTask task;
    private final String fileSizeShowed;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {

        String toDecode = response.body().string();

        try {
            JSONObject mJson = new JSONObject(toDecode);
            // Values pass through shared fields. A parse failure or a missing key therefore posts
            // whatever the fields held before, possibly from another source.
            MovieSourceFetcher.getMovieSourceList(VidloxSourceTask.getActivity(task)).fileName = mJson.getString("filename");
            MovieSourceFetcher.getMovieSourceList(VidloxSourceTask.getActivity(task)).downloadLink = mJson.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
        }

        task.postResult(MovieSourceFetcher.getMovieSourceList(VidloxSourceTask.getActivity(task)).downloadLink, MovieSourceFetcher.getMovieSourceList(VidloxSourceTask.getActivity(task)).fileName, fileSizeShowed);
    }

    VidloxLinkCallback(VidloxSourceTask task, String fileSizeShowed) {
        this.task = task;
        this.fileSizeShowed = fileSizeShowed;
    }
}
