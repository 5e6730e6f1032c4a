/*
 * Item click handler for the episode grid that works as select-then-open. The first click on an
 * episode makes it the stored position and shows its overview. A second click on the already
 * stored position opens ShowSourceList, passing that episode's number and the backdrop. Either way
 * the adapter redraws so the highlight follows the stored position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.HashMap;

public class EpisodeClickListener implements AdapterView.OnItemClickListener {

	private final EpisodeList episodeList;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(position == EpisodeList.getPosition(episodeList)) {
            HashMap tvshows = new HashMap();
           tvshows = (HashMap) episodeList.episodes.get(position);
           String icon = (String) tvshows.get(EpisodeList.episodeNumberKey);
           episodeList.startActivity(new Intent(episodeList, ShowSourceList.class).putExtra("episode_number", icon).putExtra("backdrop", EpisodeList.backdrop));
        }
        else {
        	EpisodeList.setPosition(episodeList, position);
        	HashMap tvShows = new HashMap();
            tvShows = (HashMap) episodeList.episodes.get(position);
            String overview = (String) tvShows.get("overview");
            ((TextView) episodeList.findViewById(2131296510)).setText("" + overview);
        }
        EpisodeList.getEpisodeAdapter(episodeList).notifyDataSetChanged();
	}

	public EpisodeClickListener(EpisodeList EpisodeList) {
		this.episodeList = EpisodeList;
	}
}
