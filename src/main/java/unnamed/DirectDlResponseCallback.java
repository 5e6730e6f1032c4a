package unnamed;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

class DirectDlResponseCallback implements HttpCallback {
  private final DirectDlSearchTask task;

  DirectDlResponseCallback(DirectDlSearchTask task) {
    this.task = task;
  }

  @Override
  public void onFailure(HttpCall httpCall, IOException e) {
    e.printStackTrace();
  }

  @Override
  public void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
    String content = httpResponse.body().string();

    try {
      final JSONObject jObject = new JSONObject(content);

      DirectDlSearchTask.getActivity(task).seasonName = jObject.getString("filename");

      DirectDlSearchTask.getActivity(task).episodeDescription = jObject.getString("link");

    } catch (Exception e) {
      Log.e("Get Url", "Error in downloading: " + e.toString());
    }

    task.postLink(DirectDlSearchTask.getActivity(task).episodeDescription, DirectDlSearchTask.getActivity(task).seasonName);
  }

}
