package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;
import com.android.morpheus.content.MovieList;
import com.android.morpheus.sources.MovieSourceList;

import java.util.HashMap;

/**
 * Handles clicks in the movie grid in two steps. A first click on an item selects it and shows its
 * preview. A second click on the same position opens its source list.
 */
class MovieItemClickListener implements AdapterView.OnItemClickListener {
    private final MovieListController movieList;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // A click on the already selected item opens its sources, any other click only selects it
        if (position == MovieList.getPosition(MovieListController.getMovieList(this.movieList))) {
            HashMap<String, String> clickedMovie = new HashMap<>();
            // The item is looked up by position in the activity's items list, so that list must
            // stay in the same order as the adapter.
            clickedMovie = MovieListController.getMovieList(this.movieList).items.get(position);
            String clickedMovieId = clickedMovie.get("id");
            // Only the "id" extra is passed on to MovieSourceList.
            Intent intent = new Intent(MovieListController.getMovieList(this.movieList), MovieSourceList.class);
            intent.putExtra("id", clickedMovieId);
            MovieListController.getMovieList(this.movieList).startActivity(intent);
            // The interstitial is shown only if it is already loaded. Otherwise the sources still
            // open and the ad is skipped.
            if (MovieList.getInterstitialAd(MovieListController.getMovieList(this.movieList)).isLoaded()) {
                MovieList.getInterstitialAd(MovieListController.getMovieList(this.movieList)).show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {
            // Storing the position first means the next click on this same item takes the branch
            // above.
            MovieList.setPosition(MovieListController.getMovieList(this.movieList), position);
            HashMap<String, String> movieItem = new HashMap<>();
            movieItem = MovieListController.getMovieList(this.movieList).items.get(position);
            String url = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append(movieItem.get("backdrop_path")).toString();

            String overview = movieItem.get("overview");

            String movie_id = movieItem.get("id");
            String url_fanart = new StringBuffer().append("http://webservice.fanart.tv/v3/movies/").append(movie_id).append("?api_key=").append(BaseApplication.signatureHashSecondary).toString();

            TextView textView = (TextView) MovieListController.getMovieList(this.movieList).findViewById(R.id.textOverview);
            ImageView image = (ImageView) MovieListController.getMovieList(this.movieList).findViewById(R.id.background_backdrop);

            // StringBuffer.append writes a null overview as the text "null" rather than clearing
            // the view.
            textView.setText(new StringBuffer("").append(overview).toString());
            ImageLoader.with(MovieListController.getMovieList(this.movieList)).load(url).diskCacheStrategy(CacheStrategy.ALL).centerCrop().into(image);
        }
        // This runs on both branches so the grid redraws with the current selection state.
        MovieList.getAdapter(MovieListController.getMovieList(this.movieList)).notifyDataSetChanged();
    }

    MovieItemClickListener(MovieListController movieListController) {
        this.movieList = movieListController;
    }
}
