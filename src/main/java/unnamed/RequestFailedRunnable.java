/*
 * Holds only the dialog it is given; when run on the UI thread it dismisses that dialog, then
 * shows a long toast (duration 1 is Toast.LENGTH_LONG) using the dialog's context.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Posted to the UI thread when a link request fails on the network: closes its progress dialog and
 * tells the user with the app's error toast.
 */
class RequestFailedRunnable implements Runnable {
	private final ProgressDialog dialog;

	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(dialog.getContext(), "Error, a problem has occurred", 1).show();
	}

	RequestFailedRunnable(ProgressDialog dialog) {
		this.dialog = dialog;
	}
}
