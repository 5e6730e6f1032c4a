/*
 * Starts device authorization on the UI thread by storing the device and user codes from the
 * reply, then showing the authorize dialog. It then starts DevicePollTimer and puts the user code
 * on the clipboard. The timer is kept in the activity's pollTimer so that the finish step can
 * cancel it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.android.morpheus.settings.TraktActivationActivity;

import org.json.JSONObject;

class DeviceCodeRunnable implements Runnable {
    private final DeviceCodeCallback callback;
    private final String json;

    DeviceCodeRunnable(DeviceCodeCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObj = new JSONObject(json);

            // optString yields an empty string for a missing field instead of throwing; a
            // malformed body skips both assignments and leaves the previous static values, yet
            // every step below still runs.
            TraktActivationActivity.deviceCode = jsonObj.optString("device_code");

            TraktActivationActivity.userCode = jsonObj.optString("user_code");
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }

        TraktActivationActivity.showAuthorizeDialog(DeviceCodeCallback.getActivity(callback));

        // 90000 ms with a 1000 ms interval gives about one token poll per second for 90 seconds.
        DevicePollTimer timer = new DevicePollTimer(this, 90000, 1000);
        timer.start();

        DeviceCodeCallback.getActivity(callback).pollTimer = timer;

        final String code = TraktActivationActivity.userCode;

        ClipboardManager clipboard = (ClipboardManager) DeviceCodeCallback.getActivity(callback).getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", code);
        clipboard.setPrimaryClip(clip);

        ToastUtil.show(DeviceCodeCallback.getActivity(callback).getApplicationContext(), "Copied code to device's clipboard for you!", 1, 1);
    }

    static DeviceCodeCallback getCallback(DeviceCodeRunnable runnable) {
        return runnable.callback;
    }
}
