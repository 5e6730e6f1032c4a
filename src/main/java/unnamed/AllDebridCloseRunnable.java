package unnamed;

import com.android.morpheus.settings.AllDebridActivationActivity;

class AllDebridCloseRunnable implements Runnable
{
    private final AllDebridTokenTask task;
    
    @Override
    public void run() {
        // An empty key keeps the activity open and the timer ticking, so the next tick tries
        // again.
        if (!AllDebridActivationActivity.accessToken.equals("")) {
            AllDebridTokenTask.getActivity(this.task).pollTimer.cancel();
            AllDebridTokenTask.getActivity(this.task).finish();
        }
    }
    
    AllDebridCloseRunnable(final AllDebridTokenTask task) {
        super();
        this.task = task;
    }
}
