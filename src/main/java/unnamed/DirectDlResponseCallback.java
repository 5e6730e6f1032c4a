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
