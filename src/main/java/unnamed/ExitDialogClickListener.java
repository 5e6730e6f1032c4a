/*
 * Dialog button listener that dismisses the dialog first and then calls the player activity's
 * onBackPressed, so the button acts like the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.content.PlayerActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    
    private final PlayerActivity playerActivity;
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        playerActivity.onBackPressed();
    }
    
    public ExitDialogClickListener(final PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
}
