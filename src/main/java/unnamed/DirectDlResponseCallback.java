/*
 * Handles each unrestrict reply on OkHttp's callback thread: it reads the body as JSON and hands
 * its link and filename to DirectDlSearchTask.postLink. A network failure only prints its stack
 * trace.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class DirectDlResponseCallback implements Callback {
  private final DirectDlSearchTask task;

  DirectDlResponseCallback(DirectDlSearchTask task) {
    this.task = task;
  }

  @Override
  public void onFailure(Call httpCall, IOException e) {
    e.printStackTrace();
  }

  @Override
  public void onResponse(Call httpCall, Response httpResponse) throws IOException {
    String content = httpResponse.body().string();
    final String name, link;

    // A body that isn't JSON, or that lacks either key, is logged and dropped, so that link adds
    // no entry.
    try {
      final JSONObject jObject = new JSONObject(content);

      name = jObject.getString("filename");

      link = jObject.getString("link");

    } catch (Exception e) {
      Log.e("Get Url", "Error in downloading: " + e.toString());
      return;
    }

    task.postLink(link, name);
  }

}
