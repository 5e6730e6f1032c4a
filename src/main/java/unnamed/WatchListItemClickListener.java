/*
 * Handles taps on the MyWatchListShow grid through a ShowDetailTask2. It uses the activity's
 * stored selected index and its shows list, whose maps are read with MyWatchListShow's key
 * getters. Opening a show starts SeasonList with four extras, while selecting one fills
 * show_detail_overview and loads the backdrop into showdetailbackdrop. The adapter is notified
 * after either branch.
 */
package unnamed;

import com.android.morpheus.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MyWatchListShow;
import com.android.morpheus.content.SeasonList;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class WatchListItemClickListener implements AdapterView.OnItemClickListener {
    
    private final ShowDetailTask2 watchList;
    
    WatchListItemClickListener(ShowDetailTask2 showDetailTask2) {
        this.watchList = showDetailTask2;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A click on the already selected show opens its seasons, any other click selects it
        if (position == MyWatchListShow.getSelectedIndex(ShowDetailTask2.getActivity(watchList))) {
            HashMap<String, String> home = new HashMap<>();
            // position indexes shows directly, so the grid has to list shows in the same order as
            // that list.
            home = (HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(position);
            String nId = (String) home.get(MyWatchListShow.getIdKey());
            String nBackdrop = (String) home.get(MyWatchListShow.getBackdropPathKey());
            String nTitle = (String) home.get(MyWatchListShow.getNameKey());
            String nOverview = (String) home.get(MyWatchListShow.getOverviewKey());
            Intent intent = new Intent(ShowDetailTask2.getActivity(watchList), SeasonList.class);
            intent.putExtra("id", nId);
            intent.putExtra("backdrop", nBackdrop);
            intent.putExtra("title", nTitle);
            intent.putExtra("overview", nOverview);
            ShowDetailTask2.getActivity(watchList).startActivity(intent);
        } else {
            // The index is stored first, so a second click on this position takes the opening
            // branch. Example: with index 2 stored, a click on 5 stores 5 and previews that show,
            // and clicking 5 again opens its seasons.
            MyWatchListShow.setSelectedIndex(ShowDetailTask2.getActivity(watchList), position);
            HashMap<String, String> home2 = new HashMap<>();
            home2 = (HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(position);
            // The URL is a fixed image base followed by the stored backdrop path; a null path is
            // appended as the text "null".
            String backdropUrl = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) home2.get(MyWatchListShow.getBackdropPathKey())).toString();
            String overview = (String) home2.get(MyWatchListShow.getOverviewKey());
            TextView nTitleView = (TextView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.show_detail_overview);
            ImageView backdropView = (ImageView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.showdetailbackdrop);
            nTitleView.setText(new StringBuffer().append("").append(overview).toString());
            // DiskCacheStrategy.ALL lets Glide keep both the downloaded image and the cropped
            // image on disk.
            Glide.with(ShowDetailTask2.getActivity(watchList)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropView);
        }
        MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).notifyDataSetChanged();
    }
}
