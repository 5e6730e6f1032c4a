package unnamed;

import com.android.morpheus.content.MovieList;
import com.google.android.gms.tasks.OnSuccessListener;

public class MovieListCallback implements OnSuccessListener<Void>{

    /**
     * Activates the fetched remote config after the fetch succeeds. The Void result is ignored.
     */
    @Override
    public void onSuccess(Void void1)
    {
        MovieList.getRemoteConfig(movieList).activateFetched();
    }

    public MovieListCallback(MovieList _movieList)
    {
        movieList = _movieList;
    }

    private final MovieList movieList;
}
