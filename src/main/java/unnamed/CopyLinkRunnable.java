/*
 * Runs on the UI thread after UnrestrictCopyCallback parses a reply. It closes the shared spinner,
 * copies the reply's download URL to the system clipboard under the label "Copied Text" and shows
 * that URL in a short toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

class CopyLinkRunnable implements Runnable {
	private final UnrestrictCopyCallback callback;
	private final ProgressDialog dialog;
	private final String link, url;

	@Override
	public void run() {
		dialog.dismiss();
		// Prints the link as UnrestrictListener received it, backslashes still in place.
		System.out.println(link);
		// The clipboard gets url, the "download" value from this link's reply, not the raw link.
		((ClipboardManager) TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(UnrestrictCopyCallback.getUnrestrictor(callback))).getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", url));
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(UnrestrictCopyCallback.getUnrestrictor(callback))), url, 0).show();
	}
	CopyLinkRunnable(UnrestrictCopyCallback callback, ProgressDialog dialog, String link, String url) {
		this.callback = callback;
		this.dialog = dialog;
		this.link = link;
		this.url = url;
	}
}
