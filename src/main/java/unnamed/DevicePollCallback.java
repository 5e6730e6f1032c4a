/*
 * Receives each token-poll reply on OkHttp's background thread and passes its body, whatever the
 * status, to TokenSaveRunnable on the UI thread. The activity is reached by walking back from the
 * timer to the runnable and then the callback. A failure is only logged, and the next tick polls
 * again.
 */
package unnamed;

import com.android.morpheus.settings.TraktActivationActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DevicePollCallback implements Callback {
    private final DevicePollTimer timer;

    DevicePollCallback(DevicePollTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        final String json = response.body().string();

        DeviceCodeRunnable runnable = DevicePollTimer.getRunnable(timer);
        DeviceCodeCallback callback = DeviceCodeRunnable.getCallback(runnable);
        TraktActivationActivity activity = DeviceCodeCallback.getActivity(callback);


        activity.runOnUiThread(new TokenSaveRunnable(this, json));

    }

    static DevicePollTimer getTimer(DevicePollCallback callback) {
        return callback.timer;

    }
}
