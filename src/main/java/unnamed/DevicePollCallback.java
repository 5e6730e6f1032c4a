package unnamed;

import com.android.morpheus.settings.TraktActivationActivity;

import java.io.IOException;

class DevicePollCallback implements gat {
    private final DevicePollTimer timer;

    DevicePollCallback(DevicePollTimer timer) {
        this.timer = timer;
    }

    @Override
    public void a(gas call, IOException e) {
        e.printStackTrace();
    }

    /**
     * Every poll response is passed on, including ones without a token; the save step runs on the
     * UI thread.
     */
    @Override
    public void a(gas call, final gcj response) {
        final String json = response.e().d();

        DeviceCodeRunnable runnable = DevicePollTimer.getRunnable(timer);
        DeviceCodeCallback callback = DeviceCodeRunnable.getCallback(runnable);
        TraktActivationActivity activity = DeviceCodeCallback.getActivity(callback);


        activity.runOnUiThread(new TokenSaveRunnable(this, json));

    }

    static DevicePollTimer getTimer(DevicePollCallback callback) {
        return callback.timer;

    }
}
