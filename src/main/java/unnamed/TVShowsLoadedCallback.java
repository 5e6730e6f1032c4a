package unnamed;

import com.android.morpheus.content.MyTVShows;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the fetch succeeds, activates the remote config of MyTVShows' client. The Void result is ignored.
 */
public class TVShowsLoadedCallback implements OnSuccessListener<Void> {
	  private final MyTVShows activity;

	@Override
	public void onSuccess(Void result) {
	    MyTVShows.getClient(activity).activateFetched();
	  }
	  
	  public TVShowsLoadedCallback(MyTVShows activity) {
		    this.activity = activity;
		  }
}
