package unnamed;

import android.app.ProgressDialog;

class ShowOptionsRunnable implements Runnable {
    private final LinkResolveCallback callback;
    private final ProgressDialog dialog;

    ShowOptionsRunnable(LinkResolveCallback callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        act optionsDialog = new act(MovieItemClickListener3.getList(LinkResolveCallback.getListener(callback)));
        // The title shows imdbId, which holds the resolved filename.
        optionsDialog.a("" + MovieItemClickListener3.getList(LinkResolveCallback.getListener(callback)).imdbId);
        // Item order must match the which cases in OptionsDialogClickListener.
        optionsDialog.a(new String[]{"Play", "Select other player...", "Copy URL", "Download"}, new OptionsDialogClickListener(this));
        acs shareDialog = optionsDialog.b();
        // The spinner closes only after the options dialog is built.
        dialog.dismiss();
        shareDialog.show();
    }

    static LinkResolveCallback getCallback(ShowOptionsRunnable runnable) {
        return runnable.callback;
    }
}
