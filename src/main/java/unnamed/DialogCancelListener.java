/*
 * Handles the dialog's cancel button by finishing the activity and then cancelling the dialog, so
 * leaving the dialog also leaves the activation screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.settings.TraktActivationActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    private final TraktActivationActivity activity;

    public DialogCancelListener(TraktActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.cancel();
    }
}
