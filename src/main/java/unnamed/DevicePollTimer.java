/*
 * Polls the device token endpoint once per tick while the countdown set by DeviceCodeRunnable
 * runs, sending each reply to a new DevicePollCallback. The static getRunnable lets those
 * callbacks walk back to the activity.
 */
package unnamed;

import android.os.CountDownTimer;

import com.android.morpheus.settings.TraktActivationActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class DevicePollTimer extends CountDownTimer {
    private final DeviceCodeRunnable runnable;

    DevicePollTimer(DeviceCodeRunnable runnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.runnable = runnable;
    }

    /**
     * Each tick sends a fresh request with the current deviceCode, whatever earlier polls returned;
     * deviceCode must be set before start.
     */
    @Override
    public void onTick(long millisUntilFinished) {

        OkHttpClient mRequestManager = new OkHttpClient();

        FormBody formBody = new FormBody.Builder()
                .add("client_id", "YOUR_TRAKT_CLIENT_ID")
                .add("code", TraktActivationActivity.deviceCode)
                .add("client_secret", "YOUR_TRAKT_CLIENT_SECRET")
                .build();

        // Each poll is asynchronous, so replies may arrive out of order or after later ticks have
        // already fired.
        mRequestManager.newCall(new Request.Builder()
                .addHeader("Content-type", "application/json")
                .url("https://api.trakt.tv/oauth/device/token")
                .post(formBody)
                .build())
                .enqueue(new DevicePollCallback(this));
    }

    static DeviceCodeRunnable getRunnable(DevicePollTimer timer) {
        return timer.runnable;

    }

    /**
     * When the countdown ends, polling stops and nothing is shown to the user.
     */
    @Override
    public void onFinish() {

    }
}
