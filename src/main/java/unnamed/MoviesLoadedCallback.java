package unnamed;

import com.android.morpheus.content.MyMovies;

/**
 * When the load finishes, calls b() on MyMovies' client. The Void result is ignored.
 */
public class MoviesLoadedCallback implements Callback2<Void> {
	
	private final MyMovies activity;

	@Override
	public void a(Void result) {
	    MyMovies.getClient(activity).b();
	  }
	  
	  public MoviesLoadedCallback(MyMovies activity) {
		    this.activity = activity;
		  }
}
