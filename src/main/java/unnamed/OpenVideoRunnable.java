/*
 * Runs on the UI thread after UnrestrictVideoCallback parses a reply. It closes the shared spinner
 * and starts a VIEW intent on the download URL, with the file name as the "title" extra.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

class OpenVideoRunnable implements Runnable {
	private final UnrestrictVideoCallback callback;
	private final ProgressDialog dialog;
	private final String fileName, url;

	@Override
	public void run() {
		dialog.dismiss();
		Uri uri = Uri.parse(url);
		Intent intent = new Intent("android.intent.action.VIEW",
				uri);
		intent.putExtra("title", fileName);
		intent.putExtra("position", true);
		intent.setDataAndType(
				Uri.parse(url), "video/*");
		TorrentItemClickListener
				.getTorrents(UnrestrictListener.getItemClickListener(UnrestrictVideoCallback
						.getUnrestrictor(callback))).
						startActivity(intent);
	}

	OpenVideoRunnable(UnrestrictVideoCallback callback, ProgressDialog dialog, String fileName, String url) {
		this.callback = callback;
		this.dialog = dialog;
		this.fileName = fileName;
		this.url = url;
	}
}
