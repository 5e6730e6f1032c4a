/*
 * Receives the device-code reply on OkHttp's background thread and passes its raw body to
 * DeviceCodeRunnable on the activity's UI thread; later steps reach the activity through
 * getActivity.
 */
package unnamed;

import com.android.morpheus.settings.TraktActivationActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DeviceCodeCallback implements Callback {
    private final TraktActivationActivity activity;

    public DeviceCodeCallback(TraktActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On failure only the trace is logged: no dialog opens and no polling starts.
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String json = response.body().string();
        activity.runOnUiThread(new DeviceCodeRunnable(this, json));
    }

    static TraktActivationActivity getActivity(DeviceCodeCallback callback) {
        return callback.activity;
    }
}
