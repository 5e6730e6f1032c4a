/*
 * Handles one unrestrict reply for the download action. "filename" and "download" are read from
 * the JSON body and passed to EnqueueDownloadRunnable on the UI thread, which starts the system
 * download. Callbacks of one click share the dialog, so the first to finish closes it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class UnrestrictDownloadCallback implements Callback {
	private final UnrestrictListener unrestrictor;
	private final ProgressDialog dialog;

	@Override
	public void onFailure(Call call, IOException e) {
		e.printStackTrace();
		// A network failure passes the shared dialog to RequestFailedRunnable, posted to the UI
		// thread.
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new RequestFailedRunnable(dialog));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String body = response.body().string();
		final String fileName, url;
		try {
			// A parse failure is logged, the spinner closes and nothing is enqueued. The values
			// stay local: the other links of the item have their own replies.
			JSONObject jsonObject = new JSONObject(body);
			fileName = jsonObject
					.getString("filename");
			url = jsonObject
					.getString("download");
		} catch (Exception e) {
			Log.e("Get Url", "Error in downloading: " + e.toString());
			// The dismiss is posted because onResponse runs on an OkHttp thread, not the main
			// thread.
			TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(dialog::dismiss);
			return;
		}
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new EnqueueDownloadRunnable(this, dialog, fileName, url));
	}

	UnrestrictDownloadCallback(UnrestrictListener unrestrictor, ProgressDialog dialog) {
		this.unrestrictor = unrestrictor;
		this.dialog = dialog;
	}

	/**
	 * Lets EnqueueDownloadRunnable reach the activity through the listener chain.
	 */
	static UnrestrictListener getUnrestrictor(
			UnrestrictDownloadCallback callback) {
		return callback.unrestrictor;
	}
}
