package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Takes a reply to a single link request for the play action and hands the result to
 * StartPlayerRunnable.
 */
class UnrestrictPlayCallback implements Callback {
	private final UnrestrictListener unrestrictor;
	private final ProgressDialog dialog;

	@Override
	public void onFailure(Call call, IOException e) {
		e.printStackTrace();
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new RequestFailedRunnable(dialog));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String dleLink = response.body().string();
		final String fileName, url;
		try {
			// If the text is not JSON, or "filename" or "download" is missing, the error is
			// logged, the spinner closes and no player starts. The values stay local: the other
			// links of the item have their own replies.
			JSONObject jsonObject = new JSONObject(dleLink);
			fileName = jsonObject.getString("filename");
			url = jsonObject.getString("download");
		} catch (Exception e) {
			Log.e("Get Url", "Error in downloading: " + e.toString());
			TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(dialog::dismiss);
			return;
		}
		// The dialog and startActivity must run on the UI thread, whatever thread delivers this
		// callback.
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new StartPlayerRunnable(
				this , dialog, fileName, url));
	}

	UnrestrictPlayCallback(UnrestrictListener unrestrictor, ProgressDialog dialog) {
		this.unrestrictor = unrestrictor;
		this.dialog = dialog;
	}

	static UnrestrictListener getUnrestrictor(UnrestrictPlayCallback callback) {
		return callback.unrestrictor;
	}
}
