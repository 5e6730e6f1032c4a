package unnamed;

import com.android.morpheus.content.MyTVShows;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the fetch succeeds, activates MyTVShows' fetched remote config. The Void result is ignored.
 */
public class TVShowsLoadedCallback implements OnSuccessListener<Void> {
	  private final MyTVShows activity;

	@Override
	public void onSuccess(Void result) {
	    MyTVShows.getRemoteConfig(activity).activateFetched();
	  }
	  
	  public TVShowsLoadedCallback(MyTVShows activity) {
		    this.activity = activity;
		  }
}
