/*
 * Dialog button listener bound to a MainActivity and a URL. Every click creates a new
 * ApkDownloader for the activity and executes it with that URL as its only argument.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.MainActivity;

public class DownloadClickListener
implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final String url;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ApkDownloader(this.activity).execute(new String[]{this.url});
    }

    public DownloadClickListener(MainActivity mainActivity, String url) {
        this.activity = mainActivity;
        this.url = url;
    }
}
