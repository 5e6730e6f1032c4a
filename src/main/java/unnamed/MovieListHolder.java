/*
 * OkHttp callback for a MyWatchListMovie request. The reply is read on the network thread before
 * the UI-thread step is posted, so responseBody is set before MovieIdLoader runs.
 */
package unnamed;

import com.android.morpheus.content.MyWatchListMovie;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores the reply text in responseBody and then runs MovieIdLoader on the UI thread.
 */
public class MovieListHolder implements Callback {
	private final MyWatchListMovie activity;

	@Override
	public void onFailure(Call call, IOException e) {
		// On failure only the stack trace is printed; responseBody keeps its old value and
		// MovieIdLoader is not posted.
		e.printStackTrace();
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		activity.responseBody = response.body().string();
        activity.runOnUiThread(new MovieIdLoader(this));
    }

    public MovieListHolder(MyWatchListMovie activity) {
        this.activity = activity;
	}

	static MyWatchListMovie getActivity(MovieListHolder holder) {
	    return holder.activity;
	  }
}
