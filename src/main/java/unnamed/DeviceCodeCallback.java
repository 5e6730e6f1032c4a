package unnamed;

import com.android.morpheus.settings.TraktActivationActivity;

import java.io.IOException;

public class DeviceCodeCallback implements gat {
    private final TraktActivationActivity activity;

    public DeviceCodeCallback(TraktActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(gas call, IOException e) {
        e.printStackTrace();
    }

    /**
     * Reads the body here, then posts parsing to the UI thread, where the runnable shows a dialog
     * and writes the clipboard.
     */
    @Override
    public void a(gas call, gcj response) {
        final String json = response.e().d();
        activity.runOnUiThread(new DeviceCodeRunnable(this, json));
    }

    static TraktActivationActivity getActivity(DeviceCodeCallback callback) {
        return callback.activity;
    }
}
