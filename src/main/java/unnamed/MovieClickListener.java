/*
 * Handles taps on the movie grid of the MyCollectionMovie activity, reached through
 * MovieDetailTask.getMovie. The branch depends on the activity's selected index, which
 * MovieSelectListener2 also writes when the grid selection moves. So a tap on an item already
 * highlighted by the keys opens the source list on the first tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionMovie;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The first click on an item selects it and shows its backdrop and overview. A click on the
 * item that is already selected opens the source list for its id.
 */
class MovieClickListener implements AdapterView.OnItemClickListener {

    private final MovieDetailTask task;

    public void onItemClick(AdapterView parent, View v, int position, long id) {

        HashMap infoMap2;
        // The tapped position is compared with the stored index, not with the grid's own
        // selection.
        if (position == MyCollectionMovie.getSelectedIndex(MovieDetailTask.getMovie(MovieClickListener.this.task))) {
            //clicking the selected movie opens its source list
            infoMap2 = new HashMap();
            infoMap2 = (HashMap)MovieDetailTask.getMovie(MovieClickListener.this.task).collection.get(position);
            // Entries added by MovieDetailTask hold String values from optString, so this cast
            // holds; the id is sent as the "id" extra.
            String movieId = (String) infoMap2.get(MyCollectionMovie.getIdKey());
            Class movieSourceList;
            try {
                // The class is looked up by name at run time. A missing class becomes an unchecked
                // NoClassDefFoundError, because onItemClick cannot throw ClassNotFoundException.
                movieSourceList = Class.forName("com.android.morpheus.sources.MovieSourceList");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Intent movieSource = new Intent(MovieDetailTask.getMovie(MovieClickListener.this.task), movieSourceList);
            movieSource.putExtra("id", movieId);
            MovieDetailTask.getMovie(MovieClickListener.this.task).startActivity(movieSource);
        }
        else {


            // Storing the position first makes the next tap on this item open the source list.
            MyCollectionMovie.setSelectedIndex(MovieDetailTask.getMovie(MovieClickListener.this.task), position);
            infoMap2 = new HashMap();

            infoMap2 = (HashMap)MovieDetailTask.getMovie(MovieClickListener.this.task).collection.get(position);
            // The backdrop path is appended to the fixed w1000_and_h563_face image base; an empty
            // path leaves just the base.
            String imgURl = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) infoMap2.get(MyCollectionMovie.getBackdropPathKey())).toString();
            String overviewStr =  (String) infoMap2.get(MyCollectionMovie.getOverviewKey());
            TextView overview = (TextView) (MovieDetailTask.getMovie(MovieClickListener.this.task)).findViewById(R.id.textView7);
            ImageView backdrop=(ImageView)MovieDetailTask.getMovie(MovieClickListener.this.task).findViewById(R.id.Backdrop);
            overview.setText(""+overviewStr);
            // Glide loads asynchronously, center-crops the image and keeps both the source and the
            // resized copy on disk.
            Glide.with((MovieDetailTask.getMovie(MovieClickListener.this.task))).load(imgURl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into((backdrop));

        }

        // Redraws in both branches so the selection marker follows the new position.
        MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieClickListener.this.task)).notifyDataSetChanged();
    }

    MovieClickListener(MovieDetailTask exp) {
        super();
        task = exp;
    }
}
