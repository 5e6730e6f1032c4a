package unnamed;

import com.android.morpheus.content.MyMovies;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the fetch succeeds, activates MyMovies' fetched remote config. The Void result is ignored.
 */
public class MoviesLoadedCallback implements OnSuccessListener<Void> {
	
	private final MyMovies activity;

	@Override
	public void onSuccess(Void result) {
	    MyMovies.getRemoteConfig(activity).activateFetched();
	  }
	  
	  public MoviesLoadedCallback(MyMovies activity) {
		    this.activity = activity;
		  }
}
