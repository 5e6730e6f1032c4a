/*
 * Click handler for the movie grid, reaching the activity through the MovieDetailTask2 that
 * installed it. A click on a tile that is not selected makes it the selected one and shows its
 * backdrop and overview; a click on the tile already selected opens the MovieSourceList screen
 * with that movie's id as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MyWatchListMovie;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class MovieItemClickListener2 implements AdapterView.OnItemClickListener {
    private final MovieDetailTask2 task;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the already selected item opens its source list
        if(position == MyWatchListMovie.getSelectedIndex(MovieDetailTask2.getActivity(this.task))) {
            new HashMap();
            String movieId = (String) ((HashMap) MovieDetailTask2.getActivity(this.task).watchlistItems.get(position)).get(MyWatchListMovie.getIdKey());
            MyWatchListMovie activity = MovieDetailTask2.getActivity(this.task);
            Class sourceListClass;
            try {
                // The class is looked up by name at click time; if it cannot be found, the
                // ClassNotFoundException is rethrown as NoClassDefFoundError, an Error that
                // nothing here catches.
                sourceListClass = Class.forName("com.android.morpheus.sources.MovieSourceList");
            }
            catch(ClassNotFoundException e) {
                String message = e.getMessage();
                throw new NoClassDefFoundError(message);
            }

            Intent intent = new Intent(activity, sourceListClass);
            // The id is the text fetchMovie stored, which is an empty string if the reply had no
            // id.
            intent.putExtra("id", movieId);
            MovieDetailTask2.getActivity(this.task).startActivity(intent);
        }
        else {
            // The index is stored first so the redraw at the end highlights this item.
            MyWatchListMovie.setSelectedIndex(MovieDetailTask2.getActivity(this.task), position);
            new HashMap();
            // position comes from the grid, whose adapter counts watchlistItems, so it indexes
            // that list directly.
            HashMap item = (HashMap) MovieDetailTask2.getActivity(this.task).watchlistItems.get(position);
            String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) item.get(MyWatchListMovie.getBackdropPathKey());
            String overview = (String) item.get(MyWatchListMovie.getOverviewKey());
            TextView overviewText = (TextView) MovieDetailTask2.getActivity(this.task).findViewById(2131296510);
            ImageView backdrop = (ImageView) MovieDetailTask2.getActivity(this.task).findViewById(2131296333);
            overviewText.setText("" + "" + overview);
            Glide.with(MovieDetailTask2.getActivity(this.task)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
        }

        // Runs after both branches so the highlight follows the stored index.
        MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).notifyDataSetChanged();
    }


    MovieItemClickListener2(MovieDetailTask2 task) {
        this.task = task;
    }
}
