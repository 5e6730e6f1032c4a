/*
 * Grid adapter that draws each entry of a MyWatchListMovie activity's watchlistItems as a poster
 * tile with title, rating and year, and marks the tile at the activity's selected index. Count and
 * ids follow list positions, so calling notifyDataSetChanged after the list or the selected index
 * changes is what redraws tiles and moves the highlight.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MyWatchListMovie;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MovieGridAdapter extends BaseAdapter {
    private final MyWatchListMovie activity;

    public MovieGridAdapter(MyWatchListMovie activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.watchlistItems.size();
    }

    /**
     * Returns the position boxed, not the movie map; callers that need the data read
     * watchlistItems directly.
     */
    @Override
    public Object getItem(int position) {
        return new Integer(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        // Recycled views are reused as they are; every text, the poster and the background are set
        // again below, so no earlier movie shows through.
        if(convertView == null) {
            itemView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(2130968677, parent, false);
        }
        else {
            itemView = convertView;
        }

        new HashMap();
        HashMap item = (HashMap) this.activity.watchlistItems.get(position);
        ImageView poster = (ImageView) itemView.findViewById(2131296524);
        TextView year = (TextView) itemView.findViewById(2131296619);
        TextView title = (TextView) itemView.findViewById(2131296302);
        TextView rating = (TextView) itemView.findViewById(2131296533);
        title.setText((String) item.get(MyWatchListMovie.getTitleKey()));
        rating.setText((String) item.get(MyWatchListMovie.getVoteAverageKey()));
        // The year is the text before the first dash: a release_date of 1999-03-31 gives 1999, and
        // an empty date gives an empty string.
        year.setText(((String) item.get(MyWatchListMovie.getReleaseDateKey())).split("-")[0]);
        ImageView backdrop = (ImageView) this.activity.findViewById(2131296333);
        String overview = (String) item.get(MyWatchListMovie.getOverviewKey());
        TextView overviewText = (TextView) this.activity.findViewById(2131296510);
        // Glide shows the placeholder drawable until the poster arrives and keeps the loaded image
        // in its disk cache.
        Glide.with(this.activity).load("http://image.tmdb.org/t/p/w780" + (String) item.get(MyWatchListMovie.getPosterPathKey())).placeholder(2130837716).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(poster);
        // Highlight the currently selected item
        if(MyWatchListMovie.getSelectedIndex(this.activity) != position) {
            itemView.setBackgroundResource(0);
        }
        else {
            itemView.setBackgroundResource(2130837598);
        }

        return itemView;
    }
}
