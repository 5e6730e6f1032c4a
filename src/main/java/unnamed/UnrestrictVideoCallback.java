package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Takes a reply to a single link request for the external-video action and hands it to
 * OpenVideoRunnable.
 */
class UnrestrictVideoCallback implements HttpCallback {
	private final UnrestrictListener unrestrictor;
	private final ProgressDialog dialog;

	@Override
	public void a(Call call, IOException e) {
		e.printStackTrace();
	}

	@Override
	public void a(Call call, Response response) {
		String s = response.e().d();
		try {
			// A parse failure is only logged. OpenVideoRunnable still runs with the previous field
			// values.
			JSONObject jsonObject = new JSONObject(s);
			TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(unrestrictor)).dateFilter = jsonObject
					.getString("filename");
			TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(unrestrictor)).statusFilter = jsonObject
					.getString("download");
		} catch (Exception e) {
			Log.e("Get Url", "Error in downloading: " + e.toString());
		}
		// Posted to the UI thread because it dismisses a dialog and starts an activity.
		TorrentItemClickListener
				.getDownloads(UnrestrictListener.getActivity(unrestrictor)).
				runOnUiThread(new OpenVideoRunnable(this , dialog));
	}

	UnrestrictVideoCallback(UnrestrictListener unrestrictor, ProgressDialog dialog) {
		this.unrestrictor = unrestrictor;
		this.dialog = dialog;
	}

	static UnrestrictListener getUnrestrictor(
			UnrestrictVideoCallback callback) {
		return callback.unrestrictor;
	}
}
