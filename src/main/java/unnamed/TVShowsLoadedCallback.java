package unnamed;

import com.android.morpheus.content.MyTVShows;

/**
 * When the load finishes, calls b() on MyTVShows' client. The Void result is ignored.
 */
public class TVShowsLoadedCallback implements Callback2<Void> {
	  private final MyTVShows activity;

	@Override
	public void a(Void result) {
	    MyTVShows.getClient(activity).b();
	  }
	  
	  public TVShowsLoadedCallback(MyTVShows activity) {
		    this.activity = activity;
		  }
}
