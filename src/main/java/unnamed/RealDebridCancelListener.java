package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.settings.RealDebridActivationActivity;

public class RealDebridCancelListener implements DialogInterface.OnClickListener
{
    private final RealDebridActivationActivity activity;
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Finishes the activity as well as cancelling the dialog, so backing out abandons the
        // activation.
        this.activity.finish();
        dialogInterface.cancel();
    }
    
    public RealDebridCancelListener(final RealDebridActivationActivity activity) {
        super();
        this.activity = activity;
    }
}
