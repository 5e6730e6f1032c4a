package unnamed;

import android.os.CountDownTimer;

import com.android.morpheus.settings.TraktActivationActivity;

class DevicePollTimer extends CountDownTimer {
    private final DeviceCodeRunnable runnable;

    DevicePollTimer(DeviceCodeRunnable runnable, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.runnable = runnable;
    }

    /**
     * Each tick sends a fresh request with the current apiToken, whatever earlier polls returned;
     * apiToken must be set before start.
     */
    @Override
    public void onTick(long millisUntilFinished) {

        gbz mRequestManager = new gbz();

        gbo formBody = new gbp()
                .a("client_id", "YOUR_TRAKT_CLIENT_ID")
                .a("code", TraktActivationActivity.apiToken)
                .a("client_secret", "YOUR_TRAKT_CLIENT_SECRET")
                .a();

        mRequestManager.a(new gcg()
                .a("Content-type", "application/json")
                .a("https://api.trakt.tv/oauth/device/token")
                .a(formBody)
                .b())
                .a(new DevicePollCallback(this));
    }

    static DeviceCodeRunnable getRunnable(DevicePollTimer timer) {
        return timer.runnable;

    }

    /**
     * Nothing happens at expiry; polling simply stops.
     */
    @Override
    public void onFinish() {

    }
}
