/*
 * Grid adapter that turns each episode map in EpisodeList's episodes list into a tile showing the
 * still image, title, episode number and air date. Both the row count and the row data come
 * straight from episodeList.episodes, so whoever changes that list must call notifyDataSetChanged.
 * The shared "background" preference chooses both the image placeholder and the highlight. The
 * highlight is drawn behind the tile whose index equals EpisodeList's stored position, which the
 * click and selection listeners update.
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

import com.android.morpheus.content.EpisodeList;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.Glide;

public class EpisodeAdapter extends BaseAdapter {

	private final EpisodeList episodeList;
	
	/**
	 * context, map and items are only stored; map starts empty, and getCount and getView read
	 * episodeList.episodes instead of items.
	 */
	public Context context;
    public HashMap map;
    public ArrayList items;

    public EpisodeAdapter(EpisodeList EpisodeList, Context Context, ArrayList ArrayList) {
    	this.episodeList = EpisodeList;
    	map = new HashMap();
    	context = Context;
    	items = ArrayList;
    }
    
	@Override
	public int getCount() {
		return episodeList.episodes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed; callers look up the episode map in
		// episodeList.episodes by that index.
		return new Integer(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as it is, and the text fields are overwritten below. Its image
        // and background are replaced only when the preference is one of "1" to "4".
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) episodeList.getSystemService("layout_inflater");
            convertView = layoutInflater.inflate(2130968669, parent, false);
        }
        HashMap tvshows = new HashMap();
        tvshows = (HashMap) episodeList.episodes.get(position);
        // The still URL is posterBaseUrl and the episode's still_path joined with no separator
        // added.
        String stillUrl = (new StringBuffer().append(episodeList.posterBaseUrl).append((String) tvshows.get("still_path")).toString());
        String str_title = (String) tvshows.get("title");
        String str_episodeNumber = (String) tvshows.get(EpisodeList.episodeNumberKey);
        String str_airDate = (String) tvshows.get("air_date");
        ImageView stillImageView = (ImageView) convertView.findViewById(2131296524);
        TextView airdateTextView = (TextView) convertView.findViewById(2131296619);
        TextView titleTextView = (TextView) convertView.findViewById(2131296302);
        TextView episodeNumberTextView = (TextView) convertView.findViewById(2131296415);
        titleTextView.setText((new StringBuffer().append(str_title).append("").toString()));
        episodeNumberTextView.setText((new StringBuffer().append("Episode ").append(str_episodeNumber).toString()));
        airdateTextView.setText((new StringBuffer().append("").append(str_airDate).toString()));
        // Values "1" to "4" each pick a placeholder while the still loads. Any other value starts
        // no load, so a recycled tile keeps the image it had.
        String image = PreferenceManager.getDefaultSharedPreferences(episodeList).getString("background", "1");
        if (image.equals("1")) {
            Glide.with(episodeList).load(stillUrl).placeholder(2130837716).into(stillImageView);
        } else if (image.equals("2")) {
            Glide.with(episodeList).load(stillUrl).placeholder(2130837719).into(stillImageView);
        } else if (image.equals("3")) {
            Glide.with(episodeList).load(stillUrl).placeholder(2130837717).into(stillImageView);
        } else if (image.equals("4")) {
            Glide.with(episodeList).load(stillUrl).placeholder(2130837718).into(stillImageView);
        }
        // The same preference is read again, this time to pick the highlight drawable. Only the
        // tile at EpisodeList's stored position gets it, and every other tile is reset to 0 so a
        // recycled highlighted view loses it. For example, with "3" and stored position 2, tile 2
        // gets the third drawable and the rest get none.
        String background_show = PreferenceManager.getDefaultSharedPreferences(episodeList).getString("background", "1");
        if (background_show.equals("1")) {
            if (EpisodeList.getPosition(episodeList) == position) {
                convertView.setBackgroundResource(2130837598);
            } else {
                convertView.setBackgroundResource(0);
            }
        }
        else if (background_show.equals("2")) {
            if (EpisodeList.getPosition(episodeList) == position) {
                convertView.setBackgroundResource(2130837601);
            } else {
                convertView.setBackgroundResource(0);
            }
        }
        else if (background_show.equals("3")) {
            if (EpisodeList.getPosition(episodeList) == position) {
                convertView.setBackgroundResource(2130837599);
            } else {
                convertView.setBackgroundResource(0);
            }
        } 
        else if (background_show.equals("4")) {
            if (EpisodeList.getPosition(episodeList) == position) {
                convertView.setBackgroundResource(2130837600);
            } else {
                convertView.setBackgroundResource(0);
            }
        }
        return convertView;
	}
}
