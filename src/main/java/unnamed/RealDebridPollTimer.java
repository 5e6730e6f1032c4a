package unnamed;

import android.os.CountDownTimer;

import com.android.morpheus.settings.RealDebridActivationActivity;

/**
 * Each tick starts a new credentials task with the device code held in deviceCode. Nothing happens
 * at expiry.
 */
class RealDebridPollTimer extends CountDownTimer
{
    private final RealDebridDeviceCodeTask task;
    
    @Override
    public void onTick(final long l) {
        new RealDebridCredentialsTask(RealDebridDeviceCodeTask.getActivity(this.task)).execute(new StringBuffer().append("https://api.real-debrid.com/oauth/v2/device/credentials?client_id=YOUR_CLIENT_ID&code=").append(RealDebridActivationActivity.deviceCode).toString());
    }
    
    @Override
    public void onFinish() {
    }
    
    RealDebridPollTimer(final RealDebridDeviceCodeTask task, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }
}
