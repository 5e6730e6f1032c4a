package unnamed;

import com.android.morpheus.content.MyWatchListShow;

import java.io.IOException;

public class ShowListCallback implements HttpCallback {
    private final MyWatchListShow activity;

    @Override
    public void onFailure(gas call, IOException e) {
        // A failure is only printed. No entries are loaded and nothing on screen changes.
        e.printStackTrace();
    }

    @Override
    public void onResponse(gas call, gcj response) {
        // Stored on the activity before posting, because the runnable reads it from there on the
        // UI thread.
        this.activity.message = response.e().d();
        this.activity.runOnUiThread(new ShowListRunnable(this));
    }

    public ShowListCallback(MyWatchListShow activity) {
        this.activity = activity;
    }

    static MyWatchListShow getActivity(ShowListCallback callback) {
        return callback.activity;
    }

}
