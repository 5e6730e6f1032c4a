package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class HttpResponseCallback implements Callback {
  private final HttpSearchTask task;

  HttpResponseCallback(HttpSearchTask task) {
    this.task = task;
  }

  @Override
  public void onFailure(Call httpCall, IOException e) {
    e.printStackTrace();
  }

  @Override
  public void onResponse(Call httpCall, Response httpResponse) throws IOException {
    String content = httpResponse.body().string();
    final String name, link, host;

      try {
      final JSONObject jObject = new JSONObject(content);

      name = jObject.getString("filename");
        
      link = jObject.getString("link");

      // Removes ".com" wherever it appears, e.g. "host.com" becomes "host".
      host = jObject.getString("host").replace(".com", "");

    } catch (Exception e) {
      Log.e("Get Url", "Error in downloading: " + e.toString());
      return;
    }

    // The list's lastHost keeps the last host, which the player gets as its videoinfo; the link
    // itself is posted with this reply's own values.
    HttpSearchTask.getActivity(task).lastHost = host;

    task.postLink(link, name, host);
  }

}
