/*
 * OkHttp callback for the watch-list request: on a response it stores the whole body text on the
 * MyWatchListShow activity and posts ShowListRunnable to the UI thread to parse it; a failed call
 * is only printed.
 */
package unnamed;

import com.android.morpheus.content.MyWatchListShow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShowListCallback implements Callback {
    private final MyWatchListShow activity;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.activity.responseBody = response.body().string();
        this.activity.runOnUiThread(new ShowListRunnable(this));
    }

    public ShowListCallback(MyWatchListShow activity) {
        this.activity = activity;
    }

    static MyWatchListShow getActivity(ShowListCallback callback) {
        return callback.activity;
    }

}
