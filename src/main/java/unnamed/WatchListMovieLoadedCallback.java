package unnamed;

import com.android.morpheus.content.MyWatchListMovie;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the fetch succeeds, activates MyWatchListMovie's fetched remote config. The Void result is ignored.
 */
public class WatchListMovieLoadedCallback implements OnSuccessListener<Void> {
	  private final MyWatchListMovie activity;

	@Override
	public void onSuccess(Void result) {
	    MyWatchListMovie.getRemoteConfig(activity).activateFetched();
	  }
	  
	  public WatchListMovieLoadedCallback(MyWatchListMovie activity) {
		  this.activity = activity;
		  }
}
