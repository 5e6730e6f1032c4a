/*
 * Grid click handler for MovieList, which it reaches through the MovieLoadTask it was built with.
 * A tap on a new position makes it the selected index and previews that movie's overview and
 * backdrop image. A tap on the already selected position opens MovieSourceList with the movie id,
 * then shows the interstitial ad if the ad has loaded. In both cases the adapter is told to
 * redraw.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class MovieItemClickListener implements AdapterView.OnItemClickListener {
    private final MovieLoadTask task;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // A click on the already selected item opens its sources, any other click only selects it
        if (position == MovieList.getSelectedIndex(MovieLoadTask.getMovieList(this.task))) {
            HashMap<String, String> clickedMovie = new HashMap<>();
            // The empty map created above is replaced by the activity's items entry at that
            // position.
            clickedMovie = MovieLoadTask.getMovieList(this.task).items.get(position);
            String clickedMovieId = clickedMovie.get("id");
            Intent intent = new Intent(MovieLoadTask.getMovieList(this.task), MovieSourceList.class);
            intent.putExtra("id", clickedMovieId);
            // The sources screen is started before the ad is shown.
            MovieLoadTask.getMovieList(this.task).startActivity(intent);
            if (MovieList.getInterstitialAd(MovieLoadTask.getMovieList(this.task)).isLoaded()) {
                MovieList.getInterstitialAd(MovieLoadTask.getMovieList(this.task)).show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {
            MovieList.setSelectedIndex(MovieLoadTask.getMovieList(this.task), position);
            HashMap<String, String> movieItem = new HashMap<>();
            movieItem = MovieLoadTask.getMovieList(this.task).items.get(position);
            // The backdrop URL is a fixed image base followed by the stored path. If the key is
            // missing, StringBuffer appends the text "null".
            String url = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append(movieItem.get("backdrop_path")).toString();

            String overview = movieItem.get("overview");

            String movie_id = movieItem.get("id");
            String url_fanart = new StringBuffer().append("http://webservice.fanart.tv/v3/movies/").append(movie_id).append("?api_key=").append(BaseApplication.signatureHashSecondary).toString();

            TextView textView = (TextView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.textOverview);
            ImageView image = (ImageView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.background_backdrop);

            // A null overview appears as the text "null", because StringBuffer.append turns null
            // into that word.
            textView.setText(new StringBuffer("").append(overview).toString());
            Glide.with(MovieLoadTask.getMovieList(this.task)).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(image);
        }
        // Rebinding the rows lets the adapter redraw the border at the selected index that is now
        // current.
        MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).notifyDataSetChanged();
    }

    MovieItemClickListener(MovieLoadTask movieListController) {
        this.task = movieListController;
    }
}
