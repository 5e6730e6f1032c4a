/*
 * Runnable posted by MovieIdLoader, one per movie id; when run it builds the TMDB movie-details
 * URL for its id and starts a MovieDetailTask2 on the activity reached through the loader's owner.
 */
package unnamed;

import com.android.morpheus.BaseApplication;

class MovieDetailRequest implements Runnable {
    private final MovieIdLoader parent;
    private final String movieId;

    @Override
    public void run() {
        Object[] args = new Object[1];
        args[0] = "" + "" + "https://api.themoviedb.org/3/movie/" + this.movieId + "?api_key=" + BaseApplication.signatureHashPrimary + "&language=en-US";
        new MovieDetailTask2(MovieListHolder.getActivity(MovieIdLoader.getOwner(this.parent))).execute(new String[]{((String)args[0])});
    }


    MovieDetailRequest(MovieIdLoader parent, String movieId) {
        this.parent = parent;
        this.movieId = movieId;
    }

}
