package unnamed;

import com.android.morpheus.settings.RealDebridActivationActivity;

class RealDebridCloseRunnable implements Runnable
{
    private final RealDebridUserSaveRunnable callback;
    
    @Override
    public void run() {
        // refreshToken holds the access_token value. Once it is non-empty, the timer is cancelled
        // before finishing so no further ticks start.
        if (!RealDebridActivationActivity.refreshToken.equals("")) {
            RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(RealDebridUserSaveRunnable.getOwner(this.callback))).pollTimer.cancel();
            RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(RealDebridUserSaveRunnable.getOwner(this.callback))).finish();
        }
    }
    
    RealDebridCloseRunnable(final RealDebridUserSaveRunnable callback) {
        super();
        this.callback = callback;
    }
}
