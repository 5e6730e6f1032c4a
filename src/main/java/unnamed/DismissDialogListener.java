package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.settings.PremiumizeActivationActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
    private final PremiumizeActivationActivity activity;
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Closes only the dialog and leaves the activity open, unlike RealDebridCancelListener.
        dialogInterface.dismiss();
    }
    
    public DismissDialogListener(final PremiumizeActivationActivity activity) {
        super();
        this.activity = activity;
    }
}
