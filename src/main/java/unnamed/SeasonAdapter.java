/*
 * Binds each season map in the SeasonList screen's seasons list to a grid row. Each row gets the
 * title, the episode count and a Glide poster, plus a highlight background on the row at the
 * selected position. getCount reads the same list, so the rows follow any change to it, including
 * removals made while rows are bound. A single shared preference, "background", picks both the
 * poster placeholder and the highlight drawable. getItem and getItemId only echo the position.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.SeasonList;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.Glide;

public class SeasonAdapter extends BaseAdapter {
    private final SeasonList seasonList;
    public HashMap cache;
    public Context context;
    public ArrayList entries;

    public SeasonAdapter(SeasonList seasonList, Context context, ArrayList entries) {
        this.seasonList = seasonList;
        this.cache = new HashMap();
        this.context = context;
        this.entries = entries;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused as it is and only a null view is inflated; attachToRoot is
            // false, so the grid adds the new view itself.
            view = ((LayoutInflater) this.seasonList.getSystemService("layout_inflater")).inflate(2130968677, viewGroup, false);
        }
        HashMap hashMap = new HashMap();
        // Rows are HashMaps keyed by strings, and a missing key yields null. The String casts
        // below assume that every value present is a String.
        hashMap = (HashMap) this.seasonList.seasons.get(i);
        ImageView imageView = (ImageView) view.findViewById(2131296524);
        TextView yearView = (TextView) view.findViewById(2131296619);
        TextView titleView = (TextView) view.findViewById(2131296302);
        TextView countView = (TextView) view.findViewById(2131296533);
        // Drop the "Specials" season from the list when the preference asks for it
        if (PreferenceManager.getDefaultSharedPreferences(this.seasonList).getBoolean("hideseasonspecial", true) && ((String) hashMap.get("title")).contains("Specials")) {
            // The preference defaults to true, so specials are dropped unless the setting was
            // turned off. The test is a substring match, so any title containing "Specials"
            // counts.
            this.seasonList.seasons.remove(i);
            // notifyDataSetChanged makes the grid query getCount again and rebind its rows against
            // the shortened list.
            SeasonList.getAdapter(this.seasonList).notifyDataSetChanged();
        }
        titleView.setText((String) hashMap.get("title"));
        String str = (String) hashMap.get("episode_count");
        // For example, an episode_count of "10" shows as "10 Episodes ".
        countView.setText(new StringBuffer().append(str).append(" Episodes ").toString());
        String background = PreferenceManager.getDefaultSharedPreferences(this.seasonList).getString("background", "1");
        if (background.equals("1")) {
            Glide.with(this.seasonList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837716).into(imageView);
        } else if (background.equals("2")) {
            Glide.with(this.seasonList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837719).into(imageView);
        } else if (background.equals("3")) {
            Glide.with(this.seasonList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837717).into(imageView);
        } else if (background.equals("4")) {
            Glide.with(this.seasonList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837718).into(imageView);
        }
        // This reads the same "background" key as above, so the highlight drawable always matches
        // the placeholder set.
        String highlight = PreferenceManager.getDefaultSharedPreferences(this.seasonList).getString("background", "1");
        if (highlight.equals("1")) {
            if (SeasonList.getSelectedPosition(this.seasonList) == i) {
                view.setBackgroundResource(2130837598);
            } else {
                // Resource 0 removes the background. A recycled view needs this because it may
                // still carry the selected row's highlight.
                view.setBackgroundResource(0);
            }
        } else if (highlight.equals("2")) {
            if (SeasonList.getSelectedPosition(this.seasonList) == i) {
                view.setBackgroundResource(2130837601);
            } else {
                view.setBackgroundResource(0);
            }
        } else if (highlight.equals("3")) {
            if (SeasonList.getSelectedPosition(this.seasonList) == i) {
                view.setBackgroundResource(2130837599);
            } else {
                view.setBackgroundResource(0);
            }
        } else if (highlight.equals("4")) {
            if (SeasonList.getSelectedPosition(this.seasonList) == i) {
                view.setBackgroundResource(2130837600);
            } else {
                view.setBackgroundResource(0);
            }
        }
        return view;
    }

    /**
     * Counts the live seasons list, so an entry removed in getView drops out on the next layout.
     */
    @Override
    public int getCount() {
        return this.seasonList.seasons.size();
    }

    @Override
    public Object getItem(int i) {
        return new Integer(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }
}
