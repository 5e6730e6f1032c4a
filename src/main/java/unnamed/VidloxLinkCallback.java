package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles the reply for one vidlox link. It stores filename and link on the shared list object,
 * then posts whatever those fields hold.
 */
class VidloxLinkCallback implements Callback {
    private final VidloxSourceTask task;
    private final String fileSizeShowed;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        String toDecode = response.body().string();

        try {
            JSONObject mJson = new JSONObject(toDecode);
            // Values pass through shared fields. A parse failure or a missing key therefore posts
            // whatever the fields held before, possibly from another source.
            MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).fileName = mJson.getString("filename");
            MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).downloadLink = mJson.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
        }

        task.postResult(MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).downloadLink, MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).fileName, fileSizeShowed);
    }

    VidloxLinkCallback(VidloxSourceTask task, String fileSizeShowed) {
        this.task = task;
        this.fileSizeShowed = fileSizeShowed;
    }
}
