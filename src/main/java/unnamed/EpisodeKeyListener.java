/*
 * Key handler for the episode grid that keeps the overview text in step with D-pad movement. The
 * key codes are Android's D-pad constants: 23 centre, 19 up, 20 down, 22 right, 21 left. Up, down,
 * left and right copy the selected item's overview into the same text view EpisodeClickListener
 * fills, then refresh the adapter. Left and right also step the selection by one on key down and
 * consume the event. Every other path returns false, so the grid still applies its own handling of
 * the key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.content.EpisodeList;

import java.util.HashMap;

public class EpisodeKeyListener implements View.OnKeyListener {

	private final EpisodeList episodeList;
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		HashMap tvshows;
		switch(keyCode) {
            default:
            	Toast.makeText(episodeList, (new StringBuffer().append("ELSE").append(keyCode).toString()), Toast.LENGTH_SHORT);
                break;

            // Centre: if nothing is selected and the grid has at least one item, selection moves
            // to index 0 so later arrow keys have a starting point. The key is still returned
            // unhandled.
            case 23: // '\027'
            	tvshows = new HashMap();
                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() != -1) {
                    tvshows = (HashMap) episodeList.episodes.get(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition());
                }
                Toast.makeText(episodeList, "CENTER", Toast.LENGTH_SHORT);
                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() == -1) {
                    if(EpisodeList.getEpisodeGrid(episodeList).getCount() > 0) {
                    	EpisodeList.getEpisodeGrid(episodeList).setSelection(0);
                    }
                }
                break;

            case 19: // '\023'
                // Nothing selected (-1): no episode to show, and the key is left to the grid.
                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() == -1) {
                    break;
                }
            	tvshows = new HashMap();
                tvshows = (HashMap) episodeList.episodes.get(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition());
                String overview = (String) tvshows.get("overview");
                ((TextView) episodeList.findViewById(2131296510)).setText((new StringBuffer().append("").append(overview).toString()));
                // The refresh redraws tiles, but the highlight follows EpisodeList's stored
                // position, which this handler does not set.
                EpisodeList.getEpisodeAdapter(episodeList).notifyDataSetChanged();
                Toast.makeText(episodeList, "UP", Toast.LENGTH_SHORT);
                break;

            case 20: // '\024'
                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() == -1) {
                    break;
                }
            	tvshows = new HashMap();
                tvshows = (HashMap) episodeList.episodes.get(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition());
                String downOverview = (String) tvshows.get("overview");
                ((TextView) episodeList.findViewById(2131296510)).setText((new StringBuffer().append("").append(downOverview).toString()));
                EpisodeList.getEpisodeAdapter(episodeList).notifyDataSetChanged();
                Toast.makeText(episodeList, "DOWN", Toast.LENGTH_SHORT);
                break;

            case 22: // '\026'
            	HashMap hashtvshows3 = new HashMap();
                // Nothing selected (-1): no episode to show, but the step below still runs.
                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() != -1) {
                    hashtvshows3 = (HashMap) episodeList.episodes.get(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition());
                    String rightOverview = (String) hashtvshows3.get("overview");
                    ((TextView) episodeList.findViewById(2131296510)).setText(new StringBuffer().append("").append(rightOverview).toString());
                    EpisodeList.getEpisodeAdapter(episodeList).notifyDataSetChanged();
                }
                Toast.makeText(episodeList, "RIGHT", Toast.LENGTH_SHORT);
                // Acts only on key down (action 0), so one press moves one step rather than
                // reacting to the up event as well. With 5 items and index 3 selected, 3 < 4, so
                // the selection becomes 4 and the event is consumed. At index 4 the key falls
                // through and returns false.
                if(event.getAction() == 0) {
                    try {
	                    if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() < EpisodeList.getEpisodeAdapter(episodeList).getCount() - 1) {
	                    	EpisodeList.getEpisodeGrid(episodeList).setSelection(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() + 1);
	                        return true;
	                    }
                    }
                    catch(Exception e) {
                    	// If stepping throws, the selection is pinned to the last item and the key
                    	// still counts as handled.
                    	EpisodeList.getEpisodeGrid(episodeList).setSelection(EpisodeList.getEpisodeAdapter(episodeList).getCount() - 1);
                        return true;
                    }
                }
                break;

            case 21: // '\025'
                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() == -1) {
                    break;
                }
            	tvshows = new HashMap();
                tvshows = (HashMap) episodeList.episodes.get(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition());
                String icon = (String) tvshows.get("overview");
                ((TextView) episodeList.findViewById(2131296510)).setText((new StringBuffer().append("").append(icon).toString()));
                EpisodeList.getEpisodeAdapter(episodeList).notifyDataSetChanged();
                Toast.makeText(episodeList, "LEFT", Toast.LENGTH_SHORT);
                // Mirrors the right key. On key down the selection moves from n to n-1 while n >
                // 0. At index 0 the key is returned unconsumed, and an exception pins the
                // selection to 0.
                if(event.getAction() == 0) {
                    try {
		                if(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() > 0) {
		                	EpisodeList.getEpisodeGrid(episodeList).setSelection(EpisodeList.getEpisodeGrid(episodeList).getSelectedItemPosition() - 1);
		                    return true;
		                }
                    }
                    catch(Exception exception) {
                    	EpisodeList.getEpisodeGrid(episodeList).setSelection(0);
                        return true;
                    }
                }
                break;
		}
		
		// Returning false leaves the key to the view's default handling.
		return false;
	}

	public EpisodeKeyListener(EpisodeList EpisodeList) {
		this.episodeList = EpisodeList;
	}
}
