/*
 * Runs on the UI thread once an "RD" link is resolved and replaces the unrestrict spinner with the
 * four-option dialog, whose choices OptionsDialogClickListener handles; getCallback lets that
 * listener walk back to the movie list.
 */
package unnamed;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;

class ShowOptionsRunnable implements Runnable {
    private final LinkResolveCallback callback;
    private final ProgressDialog dialog;

    ShowOptionsRunnable(LinkResolveCallback callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AlertDialog.Builder optionsDialog = new AlertDialog.Builder(MovieItemClickListener3.getList(LinkResolveCallback.getListener(callback)));
        // The title shows unrestrictedFileName, which holds the resolved filename.
        optionsDialog.setTitle("" + MovieItemClickListener3.getList(LinkResolveCallback.getListener(callback)).unrestrictedFileName);
        optionsDialog.setItems(new String[]{"Play", "Select other player...", "Copy URL", "Download"}, new OptionsDialogClickListener(this));
        AlertDialog shareDialog = optionsDialog.create();
        // The spinner is dismissed only after the options dialog is built, just before that dialog
        // is shown.
        dialog.dismiss();
        shareDialog.show();
    }

    static LinkResolveCallback getCallback(ShowOptionsRunnable runnable) {
        return runnable.callback;
    }
}
