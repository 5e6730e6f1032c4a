package unnamed;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Stores the unrestrict response's filename and link on the task's example.
 */
class UnrestrictCallback implements HttpCallback {
    private final StreamLinksTask task;

    UnrestrictCallback(StreamLinksTask task) {
        this.task = task;
    }

    @Override public void onFailure(Call call, IOException e) {
        // Failures are only printed; both fields keep their earlier values.
        e.printStackTrace();
    }

    @Override  public void onResponse(Call call, Response response) {
        String JsonRequest = response.body().string();


        try {
            JSONObject object = new JSONObject(JsonRequest);
            // optString yields empty strings for absent keys, so a reply without them clears both
            // fields.
            StreamLinksTask.getExample(task).trailerUrl = object.optString("filename");
            StreamLinksTask.getExample(task).sourceUrl = object.optString("link");


        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());

        }

    }
}
