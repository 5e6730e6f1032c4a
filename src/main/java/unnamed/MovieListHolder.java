package unnamed;

import com.android.morpheus.content.MyWatchListMovie;

import java.io.IOException;

/**
 * Stores the reply text in statusText and then runs MovieIdLoader on the UI thread.
 */
public class MovieListHolder implements HttpCallback {
	private final MyWatchListMovie activity;

	@Override
	public void a(Call call, IOException e) {
		e.printStackTrace();
	}

	@Override
	public void a(Call call, Response response) {
		// The assignment comes before posting, so MovieIdLoader reads the new value.
		activity.statusText = response.e().d();
        activity.runOnUiThread(new MovieIdLoader(this));
    }

    public MovieListHolder(MyWatchListMovie activity) {
        this.activity = activity;
	}

	static MyWatchListMovie getActivity(MovieListHolder holder) {
	    return holder.activity;
	  }
}
