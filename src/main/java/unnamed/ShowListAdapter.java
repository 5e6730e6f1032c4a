/*
 * Binds each show map in ShowList's items list to a grid row. Each row gets the name, the vote
 * average, the air year and a Glide poster, plus a highlight on the row whose position equals
 * ShowList's selected index. ShowPageLoader fills items and attaches this adapter. The click,
 * selection and key listeners change the selected index and call notifyDataSetChanged so the rows
 * rebind. A single "background" preference picks both the poster placeholder and the highlight
 * drawable.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.ShowList;

import java.util.HashMap;
import com.bumptech.glide.Glide;

public class ShowListAdapter extends BaseAdapter {
    private final ShowList showList;

    public ShowListAdapter(ShowList showList) {
        this.showList = showList;
    }

    @Override
    public int getCount() {
        // Reads the live items list, which ShowPageLoader appends to as pages arrive.
        return this.showList.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are looked up in ShowList.items by position, so getItem only echoes the position.
        return new Integer(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only a null view is inflated; a recycled row is rebound in place.
            view = ((LayoutInflater) this.showList.getSystemService("layout_inflater")).inflate(2130968677, viewGroup, false);
        }
        HashMap hashMap = new HashMap();
        hashMap = (HashMap) this.showList.items.get(i);
        ImageView imageView = (ImageView) view.findViewById(2131296524);
        TextView yearView = (TextView) view.findViewById(2131296619);
        TextView titleView = (TextView) view.findViewById(2131296302);
        TextView ratingView = (TextView) view.findViewById(2131296533);
        titleView.setText((String) hashMap.get("name"));
        // ShowPageLoader stores vote_average as a string (for example, 8.3 as "8.3"), so it is set
        // directly.
        ratingView.setText((String) hashMap.get("vote_average"));
        // Year only, so "2011-04-17" gives "2011".
        yearView.setText(((String) hashMap.get("first_air_date")).split("-")[0]);
        String background = PreferenceManager.getDefaultSharedPreferences(this.showList).getString("background", "1");
        if (background.equals("1")) {
            Glide.with(this.showList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837716).into(imageView);
        } else if (background.equals("2")) {
            Glide.with(this.showList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837719).into(imageView);
        } else if (background.equals("3")) {
            Glide.with(this.showList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837717).into(imageView);
        } else if (background.equals("4")) {
            Glide.with(this.showList).load(new StringBuffer().append("http://image.tmdb.org/t/p/w780").append((String) hashMap.get("poster_path")).toString()).placeholder(2130837718).into(imageView);
        }
        // Reads "background" again, so the highlight drawable always pairs with the placeholder
        // chosen above.
        String highlight = PreferenceManager.getDefaultSharedPreferences(this.showList).getString("background", "1");
        if (highlight.equals("1")) {
            if (ShowList.getSelectedIndex(this.showList) == i) {
                view.setBackgroundResource(2130837598);
            } else {
                // Resource 0 removes the background, clearing any highlight a recycled view still
                // carries.
                view.setBackgroundResource(0);
            }
        } else if (highlight.equals("2")) {
            if (ShowList.getSelectedIndex(this.showList) == i) {
                view.setBackgroundResource(2130837601);
            } else {
                view.setBackgroundResource(0);
            }
        } else if (highlight.equals("3")) {
            if (ShowList.getSelectedIndex(this.showList) == i) {
                view.setBackgroundResource(2130837599);
            } else {
                view.setBackgroundResource(0);
            }
        } else if (highlight.equals("4")) {
            if (ShowList.getSelectedIndex(this.showList) == i) {
                view.setBackgroundResource(2130837600);
            } else {
                view.setBackgroundResource(0);
            }
        }
        return view;
    }
}
