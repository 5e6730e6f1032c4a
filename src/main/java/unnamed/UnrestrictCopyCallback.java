/*
 * Handles one unrestrict reply for the copy action. The JSON body's "download" value is passed,
 * with the raw link, to CopyLinkRunnable on the UI thread. Every callback of one click shares the
 * dialog, so whichever reply finishes first closes it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class UnrestrictCopyCallback implements Callback {
	private final UnrestrictListener unrestrictor;
	private final ProgressDialog dialog;
	private final String link;

	@Override
	public void onFailure(Call call, IOException e) {
		e.printStackTrace();
		// A network failure hands the shared dialog to RequestFailedRunnable on the UI thread.
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new RequestFailedRunnable(dialog));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String dleUrl = response.body().string();
		final String url;
		try {
			// A parse failure is logged, the spinner closes and nothing is copied. The value stays
			// local: the other links of the item have their own replies.
			JSONObject jsonObject = new JSONObject(dleUrl);
			url = jsonObject
					.getString("download");
		} catch (Exception e) {
			Log.e("Get Url", "Error in downloading: " + e.toString());
			// The dismiss goes through runOnUiThread because OkHttp calls onResponse off the main
			// thread.
			TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(dialog::dismiss);
			return;
		}
		TorrentItemClickListener.getTorrents(UnrestrictListener.getItemClickListener(unrestrictor)).runOnUiThread(new CopyLinkRunnable(this , dialog, link, url));
	}

	UnrestrictCopyCallback(UnrestrictListener unrestrictor, ProgressDialog dialog, String link) {
		this.unrestrictor = unrestrictor;
		this.dialog = dialog;
		this.link = link;
	}
	/**
	 * Lets CopyLinkRunnable reach the activity through the listener chain.
	 */
	static UnrestrictListener getUnrestrictor(UnrestrictCopyCallback callback)
	{
	    return callback.unrestrictor;
	  }
}
