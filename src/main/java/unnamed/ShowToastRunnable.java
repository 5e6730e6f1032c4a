package unnamed;

import android.widget.Toast;

/**
 * Shows the raw response body as a toast. It is posted through runOnUiThread.
 */
class ShowToastRunnable implements Runnable
{
    private final PremiumizeResponseCallback callback;
    private final String message;
    
    @Override
    public void run() {
        Toast.makeText(PremiumizeQueryClickListener.getActivity(PremiumizeResponseCallback.getOwner(this.callback)), this.message, 1).show();
    }
    
    ShowToastRunnable(final PremiumizeResponseCallback callback, final String message) {
        super();
        this.callback = callback;
        this.message = message;
    }
}
