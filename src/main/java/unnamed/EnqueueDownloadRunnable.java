/*
 * Runs on the UI thread once UnrestrictDownloadCallback has parsed a reply. It closes the shared
 * spinner and hands the download URL to the system DownloadManager, which saves the file under the
 * reply's filename in the public Downloads folder.
 */
package unnamed;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

class EnqueueDownloadRunnable implements Runnable {
	private final UnrestrictDownloadCallback callback;
	private final ProgressDialog dialog;
	private final String fileName, url;

	@Override
	public void run() {
		dialog.dismiss();
		DownloadManager manager = (DownloadManager) TorrentItemClickListener
				.getTorrents(UnrestrictListener.getItemClickListener(UnrestrictDownloadCallback.getUnrestrictor(callback)))
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// Title and description are fixed texts, so every download shows the same notification
		// text whatever the file.
		request.setTitle("My File");
		request.setDescription("Downloading");
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		manager.enqueue(request);
	}

	EnqueueDownloadRunnable(UnrestrictDownloadCallback callback, ProgressDialog dialog, String fileName, String url) {
		this.callback = callback;
		this.dialog = dialog;
		this.fileName = fileName;
		this.url = url;
	}
}
