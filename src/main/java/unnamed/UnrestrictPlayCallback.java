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
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String dleLink = response.body().string();
		try {
			// If the text is not JSON, or "filename" or "download" is missing, the error is
			// logged. The runnable still runs and uses whatever the two fields held before.
			JSONObject jsonObject = new JSONObject(dleLink);
			TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(unrestrictor)).dateFilter = jsonObject.getString("filename");
			TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(unrestrictor)).statusFilter = jsonObject.getString("download");
		} catch (Exception e) {
			Log.e("Get Url", "Error in downloading: " + e.toString());
		}
		// The dialog and startActivity must run on the UI thread, whatever thread delivers this
		// callback.
		TorrentItemClickListener.getDownloads(UnrestrictListener.getActivity(unrestrictor)).runOnUiThread(new StartPlayerRunnable(
				this , dialog));
	}

	UnrestrictPlayCallback(UnrestrictListener unrestrictor, ProgressDialog dialog) {
		this.unrestrictor = unrestrictor;
		this.dialog = dialog;
	}

	static UnrestrictListener getUnrestrictor(UnrestrictPlayCallback callback) {
		return callback.unrestrictor;
	}
}
