package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles the reply for one vidlox link. It reads filename and link into locals, then posts them.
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
        final String fileName, downloadLink;

        try {
            JSONObject mJson = new JSONObject(toDecode);
            // Values stay local, as other links' replies arrive at the same time. A parse failure
            // or a missing key posts nothing.
            fileName = mJson.getString("filename");
            downloadLink = mJson.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
            return;
        }

        task.postResult(downloadLink, fileName, fileSizeShowed);
    }

    VidloxLinkCallback(VidloxSourceTask task, String fileSizeShowed) {
        this.task = task;
        this.fileSizeShowed = fileSizeShowed;
    }
}
