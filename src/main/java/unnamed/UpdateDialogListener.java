/*
 * Positive-button listener for the update dialog; it stores the UpdateChecker2 that built the
 * dialog, and its click body runs no code.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateDialogListener implements android.content.DialogInterface.OnClickListener {

	private final UpdateChecker2 updater;
	
	UpdateDialogListener (UpdateChecker2 updater) {
		this.updater = updater;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
