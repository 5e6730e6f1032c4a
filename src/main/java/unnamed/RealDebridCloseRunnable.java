package unnamed;

import com.android.morpheus.settings.RealDebridActivationActivity;

class RealDebridCloseRunnable implements Runnable
{
    private final RealDebridUserSaveRunnable callback;
    
    @Override
    public void run() {
        // Once accessToken is non-empty, the timer is cancelled before finishing so no further
        // ticks start.
        if (!RealDebridActivationActivity.accessToken.equals("")) {
            RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(RealDebridUserSaveRunnable.getOwner(this.callback))).pollTimer.cancel();
            RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(RealDebridUserSaveRunnable.getOwner(this.callback))).finish();
        }
    }
    
    RealDebridCloseRunnable(final RealDebridUserSaveRunnable callback) {
        super();
        this.callback = callback;
    }
}
