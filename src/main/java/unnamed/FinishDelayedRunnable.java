package unnamed;

import com.android.morpheus.settings.TraktActivationActivity;

class FinishDelayedRunnable implements Runnable {
    private final TokenSaveRunnable runnable;

    FinishDelayedRunnable(TokenSaveRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Polling stops and the activity closes only once a non-empty token is held; accessToken
        // must be non-null or equals throws.
        if (!TraktActivationActivity.accessToken.equals("")) {
            DeviceCodeCallback.getActivity(DeviceCodeRunnable.getCallback(DevicePollTimer.getRunnable(DevicePollCallback.getTimer(TokenSaveRunnable.getCallback(runnable)))))
                    .pollTimer.cancel();
            DeviceCodeCallback.getActivity(DeviceCodeRunnable.getCallback(DevicePollTimer.getRunnable(DevicePollCallback.getTimer(TokenSaveRunnable.getCallback(runnable)))))
                    .finish();
        }
    }
}
