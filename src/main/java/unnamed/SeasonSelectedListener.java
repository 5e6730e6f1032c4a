package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.SeasonList;

/**
 * Keeps the activity's selected position equal to the focused grid position. A later click on that
 * position then opens its episodes instead of just selecting it.
 */
class SeasonSelectedListener implements AdapterView.OnItemSelectedListener
{
    
    private final SeasonsLoadTask seasonsTask;
    
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        SeasonList.setSelectedPosition(SeasonsLoadTask.getSeasonList(this.seasonsTask), position);
        // Redraw so the adapter reflects the new selected position.
        SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).notifyDataSetChanged();
    }
    
    SeasonSelectedListener(final SeasonsLoadTask seasonsLoadTask) {
        super();
        this.seasonsTask = seasonsLoadTask;
    }
    
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
