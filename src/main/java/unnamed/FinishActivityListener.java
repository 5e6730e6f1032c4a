/*
 * A dialog button handler that finishes the held activation activity and then cancels the dialog
 * that was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.settings.AllDebridActivationActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener {
    private final AllDebridActivationActivity activity;

    public FinishActivityListener(AllDebridActivationActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.cancel();
    }
}
