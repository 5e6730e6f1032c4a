package unnamed;

import com.android.morpheus.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;

import java.util.HashMap;

/**
 * Tap handler for the season grid. The selected position stored on the activity decides whether this tap
 * opens episodes or only selects.
 */
class SeasonItemClickListener implements AdapterView.OnItemClickListener
{
    
    private final SeasonsLoadTask seasonsTask;
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A click on the already selected season opens its episodes, any other click selects it
        if (position == SeasonList.getSelectedPosition(SeasonsLoadTask.getSeasonList(this.seasonsTask))) {
            HashMap<String, String> home = new HashMap<String, String>();
            // The empty map from the line above is replaced at once. The position must index into
            // seasons.
            home = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(position);
            final String seasonId = home.get("id");
            final String backdrop = home.get("backdrop_path");
            final String title = home.get("title");
            final String overview = home.get("overview");
            final String seasonNumber = home.get("season_number");
            // Values come from the parsed season map, so a field missing in the JSON arrives as ""
            // rather than null.
            final Intent intent = new Intent(SeasonsLoadTask.getSeasonList(this.seasonsTask), EpisodeList.class);
            intent.putExtra("id", seasonId);
            intent.putExtra("backdrop", backdrop);
            intent.putExtra("title", title);
            intent.putExtra("overview", overview);
            // The extra key "seasonumber" is used as spelled. A reader must use the same spelling.
            intent.putExtra("seasonumber", seasonNumber);
            SeasonsLoadTask.getSeasonList(this.seasonsTask).startActivity(intent);
        }
        else {
            // Set the selected position first, so the next tap on this position opens its episodes.
            SeasonList.setSelectedPosition(SeasonsLoadTask.getSeasonList(this.seasonsTask), position);
            HashMap<String, String> home = new HashMap<String, String>();
            home = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(position);
            final String overview = home.get("overview");
            TextView nTitleView = (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.show_detail_overview);
            // A null overview would show as the text "null".
            nTitleView.setText(new StringBuffer().append("").append(overview).toString());
            // The info_text view is looked up again and stored on the activity each time before
            // use. Visibility 0 is View.VISIBLE.
            SeasonList.setInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask), (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.info_text));
            SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setVisibility(0);
            SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setText(home.get("title"));
        }
        // Runs on both branches so the grid redraws against the current selected position.
        SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).notifyDataSetChanged();
    }
    
    SeasonItemClickListener(final SeasonsLoadTask seasonsLoadTask) {
        super();
        this.seasonsTask = seasonsLoadTask;
    }
}
