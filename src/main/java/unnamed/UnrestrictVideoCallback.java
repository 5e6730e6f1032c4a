/*
 * Handles one unrestrict reply for the open-video action. "filename" and "download" are read from
 * the JSON body and passed to OpenVideoRunnable on the UI thread. Callbacks of one click share the
 * dialog, so whichever finishes first closes it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class UnrestrictVideoCallback implements Callback {
	private final UnrestrictListener unrestrictor;
	private final ProgressDialog dialog;

	@Override
	public void onFailure(Call call, IOException e) {
		e.printStackTrace();
		// A network failure hands the shared dialog to RequestFailedRunnable on the UI thread.
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new RequestFailedRunnable(dialog));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String s = response.body().string();
		final String fileName, url;
		try {
			// A parse failure is logged, the spinner closes and no video opens. The values stay
			// local: the other links of the item have their own replies.
			JSONObject jsonObject = new JSONObject(s);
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
		TorrentItemClickListener
				.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).
				runOnUiThread(new OpenVideoRunnable(this , dialog, fileName, url));
	}

	UnrestrictVideoCallback(UnrestrictListener unrestrictor, ProgressDialog dialog) {
		this.unrestrictor = unrestrictor;
		this.dialog = dialog;
	}

	/**
	 * Lets OpenVideoRunnable reach the activity that starts the intent.
	 */
	static UnrestrictListener getUnrestrictor(
			UnrestrictVideoCallback callback) {
		return callback.unrestrictor;
	}
}
