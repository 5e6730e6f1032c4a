package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.android.morpheus.content.MyDebridTorrents;

/**
 * Closes the spinner and starts PlayerActivity with the URL and file name the callback parsed.
 */
class StartPlayerRunnable implements Runnable {
	private final UnrestrictPlayCallback callback;
	private final ProgressDialog dialog;
	private final String fileName, url;

	@Override
	public void run() {
		dialog.dismiss();
		MyDebridTorrents myDebridTorrents = TorrentItemClickListener
				.getTorrents(UnrestrictListener
						.getItemClickListener(UnrestrictPlayCallback
								.getUnrestrictor(callback)));
		Class<?> clazz;
		try {
			// The class is looked up by name. A missing class becomes an unchecked error because
			// run() cannot throw a checked exception.
			clazz = Class.forName("com.android.morpheus.content.PlayerActivity");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		Intent intent = new Intent(myDebridTorrents,clazz);
		// url holds the "download" value and fileName the "filename" value from this link's reply.
		intent.putExtra("url", url);
		intent.putExtra("title", "RD Torrent");
		intent.putExtra("filename", fileName);
		intent.putExtra("videoinfo", "Real Debrid Torrent");
		TorrentItemClickListener
				.getTorrents(UnrestrictListener.getItemClickListener(UnrestrictPlayCallback
						.getUnrestrictor(callback))).
						startActivity(intent);
	}

	StartPlayerRunnable(UnrestrictPlayCallback callback, ProgressDialog dialog, String fileName, String url) {
		this.callback = callback;
		this.dialog = dialog;
		this.fileName = fileName;
		this.url = url;
	}
}
