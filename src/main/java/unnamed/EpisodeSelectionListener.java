/*
 * Keeps EpisodeList's stored position in step with the grid's selected item and redraws the
 * adapter so the highlight moves with it. Clearing the selection leaves the stored position
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.EpisodeList;

public class EpisodeSelectionListener implements AdapterView.OnItemSelectedListener {

	private final EpisodeList episodeList;
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		EpisodeList.setPosition(episodeList, position);
		EpisodeList.getEpisodeAdapter(episodeList).notifyDataSetChanged();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public EpisodeSelectionListener(EpisodeList EpisodeList) {
		this.episodeList = EpisodeList;
	}
}
