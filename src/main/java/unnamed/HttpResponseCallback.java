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

      try {
      final JSONObject jObject = new JSONObject(content);

      HttpSearchTask.getActivity(task).seasonName = jObject.getString("filename");
        
      HttpSearchTask.getActivity(task).episodeDescription = jObject.getString("link");

      HttpSearchTask.getActivity(task).posterUrl = jObject.getString("host");

    } catch (Exception e) {
      Log.e("Get Url", "Error in downloading: " + e.toString());
    }

    // Removes ".com" wherever it appears, e.g. "host.com" becomes "host".
    HttpSearchTask.getActivity(task).posterUrl = HttpSearchTask.getActivity(task).posterUrl.replace(".com", "");

    task.postLink(HttpSearchTask.getActivity(task).episodeDescription, HttpSearchTask.getActivity(task).seasonName, HttpSearchTask.getActivity(task).posterUrl);
  }

}
