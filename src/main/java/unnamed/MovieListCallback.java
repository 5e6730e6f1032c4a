package unnamed;

import com.android.morpheus.content.MovieList;

public class MovieListCallback implements Callback2<Void>{

    /**
     * Shows the list's ad after the awaited operation finishes. The Void result is ignored.
     */
    @Override
    public void onComplete(Void void1)
    {
        MovieList.getAdLoader(movieList).show();
    }

    public MovieListCallback(MovieList _movieList)
    {
        movieList = _movieList;
    }

    private final MovieList movieList;
}
