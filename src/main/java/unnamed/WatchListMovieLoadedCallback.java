package unnamed;

import com.android.morpheus.content.MyWatchListMovie;

/**
 * When the load finishes, calls b() on MyWatchListMovie's client. The Void result is ignored.
 */
public class WatchListMovieLoadedCallback implements Callback2<Void> {
	  private final MyWatchListMovie activity;

	@Override
	public void a(Void result) {
	    MyWatchListMovie.getClient(activity).b();
	  }
	  
	  public WatchListMovieLoadedCallback(MyWatchListMovie activity) {
		  this.activity = activity;
		  }
}
