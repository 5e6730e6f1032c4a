/*
 * Posted to the UI thread by LinkCallback after a successful unrestrict reply, it swaps the
 * progress spinner for a dialog titled with the file name, whose four picks go to
 * ChoiceClickListener.
 */
package unnamed;

import android.app.ProgressDialog;

import com.android.morpheus.sources.ShowSourceList;
import android.support.v7.app.AlertDialog;

class ChoiceDialogRunnable implements Runnable {
    private final LinkCallback parent;
    private final ProgressDialog dialog;
    
    ChoiceDialogRunnable(LinkCallback parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    
    @Override
    public void run() {
        AlertDialog.Builder alert = new AlertDialog.Builder(SourceClickListener.getShowList(LinkCallback.getListener(parent)));
        alert.setTitle("" + ShowSourceList.getUnrestrictedFileName());
        // This item order fixes the indices that ChoiceClickListener switches on.
        alert.setItems(new String[]{"Play", "Select other player...", "Copy URL", "Download"}, new ChoiceClickListener(this));
        AlertDialog dialog2 = alert.create();
        // Dismissing first keeps the non-cancelable spinner from staying on screen under the new
        // dialog.
        dialog.dismiss();
        dialog2.show();
    }
    
    /**
     * Lets ChoiceClickListener walk back to the activity.
     */
    static LinkCallback getCallback(ChoiceDialogRunnable runnable) {
        return runnable.parent;
    }
    
}
