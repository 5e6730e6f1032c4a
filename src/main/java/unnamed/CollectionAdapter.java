/*
 * Binds each movie map in MyCollectionMovie.collection to a movie_item row, reusing recycled rows.
 * Each bind fills the title, rating and year, loads the poster with Glide, and gives a border only
 * to the row at the activity's selected index. The border drawable depends on the "background"
 * preference, which is read again on every bind. Row count comes from the size of the collection
 * list, and getItem returns only the position, so callers read movie data from the collection
 * themselves.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionMovie;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Adapter over the activity's collection list. Each row shows poster, title, rating and year. The
 * row at the selected index gets a border chosen in settings.
 */
public class CollectionAdapter extends BaseAdapter {
    /**
     * The activity owns the collection list and also serves as the context for the inflater, Glide
     * and the preferences.
     */
    private final MyCollectionMovie myCollection;

    @Override
    public int getCount() {
        return this.myCollection.collection.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the movie map at that position.
        return new Integer(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when there is no recycled row to reuse. Passing false for attachToRoot
            // leaves it to the list view to add the row.
            view = ((LayoutInflater) this.myCollection.getSystemService("layout_inflater")).inflate(R.layout.movie_item, parent, false);
        }
        HashMap<String, String> currentMovie = new HashMap();
        // The empty map created above is replaced by the collection entry, so the entry itself is
        // read and its keys must exist.
        currentMovie = this.myCollection.collection.get(position);
        ImageView posterImageView = (ImageView) view.findViewById(R.id.moviePoster);
        TextView textReleaseDate = (TextView) view.findViewById(R.id.releaseDateList);
        TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
        TextView textRatingValue = (TextView) view.findViewById(R.id.voteAverageList);
        textTitle.setText((String) currentMovie.get(MyCollectionMovie.getTitleKey()));
        textRatingValue.setText((String) currentMovie.get(MyCollectionMovie.getVoteAverageKey()));
        // Keeps only the year part of the date. For example, "2014-06-05" splits into ["2014",
        // "06", "05"] and shows "2014", and an empty date shows an empty year.
        textReleaseDate.setText(((String) currentMovie.get(MyCollectionMovie.getReleaseDateKey())).split("-")[0]);
        ImageView img = (ImageView)  this.myCollection.findViewById(R.id.background_backdrop);
        String overview = currentMovie.get(MyCollectionMovie.getOverviewKey());
        TextView textView = (TextView) this.myCollection.findViewById(R.id.textOverview);
        // The poster URL is a fixed w780 image base followed by the entry's poster path. The
        // placeholder drawable shows until the image loads, and all cache levels are kept on disk.
        Glide.with(this.myCollection).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) currentMovie.get(MyCollectionMovie.getPosterPathKey())).toString()).placeholder(R.drawable.ac_movie).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(posterImageView);

        //settings background
        String background = PreferenceManager.getDefaultSharedPreferences(this.myCollection).getString("background", "1");
        // Preference values "1" to "4" each pick their own border drawable. Any other value sets
        // no background, so a recycled row keeps the background from its last bind.
        if (background.equals("1")) {
            if (MyCollectionMovie.getSelectedIndex(this.myCollection) == position) {
                view.setBackgroundResource(R.drawable.mytextborder);
            } else {
                // Clearing with 0 matters because a recycled row may still carry the border from
                // the row that was selected before.
                view.setBackgroundResource(0);
            }
        } else if (background.equals("2")) {
            if (MyCollectionMovie.getSelectedIndex(this.myCollection) == position) {
                view.setBackgroundResource(R.drawable.mytextborder2);
            } else {
                view.setBackgroundResource(0);
            }
        } else if (background.equals("3")) {
            if (MyCollectionMovie.getSelectedIndex(this.myCollection) == position) {
                view.setBackgroundResource(R.drawable.mytextborder3);
            } else {
                view.setBackgroundResource(0);
            }
        } else if (background.equals("4")) {
            if (MyCollectionMovie.getSelectedIndex(this.myCollection) == position) {
                view.setBackgroundResource(R.drawable.mytextborder4);
            } else {
                view.setBackgroundResource(0);
            }
        }
        return view;
    }

    public CollectionAdapter(MyCollectionMovie activity) {
        this.myCollection = activity;

    }
}
