/*
 * List adapter that shows each genre map's TITLE from Genres' genres list in a single text view.
 * It highlights the row whose index equals Genres' selected index. Like the episode adapter, it
 * counts and reads from genres.genres rather than the list passed to its constructor. The shared
 * "background" preference picks the highlight drawable.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.morpheus.content.Genres;

import java.util.ArrayList;
import java.util.HashMap;

public class GenreAdapter extends BaseAdapter {

	private final Genres genres;
	
	public Context context;
    public HashMap map;
    public ArrayList items;

    public GenreAdapter(Genres Genres, Context Context, ArrayList ArrayList) {
    	this.genres = Genres;
    	map = new HashMap();
    	context = Context;
    	items = ArrayList;
    }
    
	@Override
	public int getCount() {
		return genres.genres.size();
	}

	@Override
	public Object getItem(int position) {
		return new Integer(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            LayoutInflater layoutinfo = (LayoutInflater) genres.getSystemService("layout_inflater");
            convertView = layoutinfo.inflate(2130968676, parent, false);
        }
        HashMap hashmaps = new HashMap();
        hashmaps = (HashMap) genres.genres.get(position);
        // TITLE is the key GenreLoader stores the genre name under; the ID stored beside it is not
        // shown here.
        String titles = (String) hashmaps.get("TITLE");
        TextView tv = (TextView) convertView.findViewById(2131296414);
        tv.setText(titles);
        // Values "1" to "4" give the selected row a highlight and reset every other row to 0, so
        // recycled views drop an old highlight. Any other value leaves a recycled background as it
        // was. For example, preference "2" with selected index 3 gives row 3 the second drawable
        // and every other row none.
        String theme = PreferenceManager.getDefaultSharedPreferences(genres).getString("background", "1");
        if (theme.equals("1")) {
            if(Genres.getSelectedIndex(genres) == position) {
                convertView.setBackgroundResource(2130837598);
            } else {
                convertView.setBackgroundResource(0);
            }
        }
        else if (theme.equals("2")) {
            if(Genres.getSelectedIndex(genres) == position) {
                convertView.setBackgroundResource(2130837601);
            }
            else {
                convertView.setBackgroundResource(0);
            }
        }
        else if (theme.equals("3")) {
            if(Genres.getSelectedIndex(genres) == position) {
                convertView.setBackgroundResource(2130837599);
            } else {
                convertView.setBackgroundResource(0);
            }
        } else if (theme.equals("4")) {
            if(Genres.getSelectedIndex(genres) == position) {
                convertView.setBackgroundResource(2130837600);
            } else {
                convertView.setBackgroundResource(0);
            }
        }
        return convertView;
	}
}
