/*
 * Shows a release-notes dialog when its view is clicked. The MainActivity is taken from the
 * UpdateChecker, Download hands the stored URL to DownloadClickListener, and Cancel goes to
 * CancelListener.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.android.morpheus.MainActivity;

public class UpdateClickListener
implements View.OnClickListener {
    private final UpdateChecker checker;
    private final String url;
    private final String releaseNotes;
    private final String versionName;

    public UpdateClickListener(UpdateChecker updateChecker, String url, String releaseNotes, String versionName) {
        this.checker = updateChecker;
        this.url = url;
        this.releaseNotes = releaseNotes;
        this.versionName = versionName;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = UpdateChecker.getActivity(this.checker);
        // Every "Update" is removed from the version name before trimming: "Update 2.1" gives the
        // title "Whats New in 2.1?". The dialog is cancelable.
        new AlertDialog.Builder(activity).setTitle(new StringBuffer().append("Whats New in ").append(this.versionName.replace("Update", "").trim()).append("?").toString()).setMessage(this.releaseNotes).setCancelable(true).setPositiveButton("Download", new DownloadClickListener(activity, this.url)).setNegativeButton("Cancel", new CancelListener(activity)).show();
    }
}
