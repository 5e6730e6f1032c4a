package unnamed;

import android.os.CountDownTimer;

import com.android.morpheus.settings.AllDebridActivationActivity;

/**
 * Polls the PIN check endpoint on every tick. It stops when the countdown ends, or when
 * AllDebridCloseRunnable cancels it after a key arrives.
 */
class PinPollTimer extends CountDownTimer
{
    private final AllDebridPinTask owner;
    
    @Override
    public void onTick(long l) {
        // Asks AllDebrid on every tick whether the PIN has been confirmed yet
        new AllDebridTokenTask(AllDebridPinTask.getActivity(this.owner)).execute(new StringBuffer()
                .append("https://api.alldebrid.com/v4/pin/check?check=")
                .append(AllDebridActivationActivity.checkCode)
                .append("&pin=")
                .append(AllDebridActivationActivity.userCode)
                .append("&agent=MorpheusTV").toString());
    }
    
    /**
     * Nothing happens at expiry; polling simply stops.
     */
    @Override
    public void onFinish() {
    }
    
    PinPollTimer(final AllDebridPinTask owner, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
}
