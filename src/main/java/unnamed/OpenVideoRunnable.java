package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the unrestricted URL in whichever app handles video, with the file name as "title".
 */
class OpenVideoRunnable implements Runnable {
	private final UnrestrictVideoCallback callback;
	private final ProgressDialog dialog;

	@Override
	public void run() {
		dialog.dismiss();
		Uri uri = Uri.parse(TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(UnrestrictVideoCallback.getUnrestrictor(callback))).statusFilter);
		Intent intent = new Intent("android.intent.action.VIEW",
				uri);
		intent.putExtra("title", TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(UnrestrictVideoCallback.getUnrestrictor(callback))).dateFilter);
		intent.putExtra("position", true);
		intent.setDataAndType(
				Uri.parse(TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(UnrestrictVideoCallback.getUnrestrictor(callback))).statusFilter), "video/*");
		TorrentItemClickListener
				.getDownloads(UnrestrictListener.getActivity(UnrestrictVideoCallback
						.getUnrestrictor(callback))).
						startActivity(intent);
	}

	OpenVideoRunnable(UnrestrictVideoCallback callback, ProgressDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
}
