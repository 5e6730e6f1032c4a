package unnamed;

import com.android.morpheus.content.MyWatchListMovie;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the fetch succeeds, activates the remote config of MyWatchListMovie's client. The Void result is ignored.
 */
public class WatchListMovieLoadedCallback implements OnSuccessListener<Void> {
	  private final MyWatchListMovie activity;

	@Override
	public void onSuccess(Void result) {
	    MyWatchListMovie.getClient(activity).activateFetched();
	  }
	  
	  public WatchListMovieLoadedCallback(MyWatchListMovie activity) {
		  this.activity = activity;
		  }
}
