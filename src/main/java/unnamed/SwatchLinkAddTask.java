/*
 * Adds one scraped link to the activity's source list on the UI thread. Its quality label is
 * picked at random rather than read from the link. The task then re-sorts the shared list as
 * preferences ask and redraws the adapter and the "found" count.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.ShowSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class SwatchLinkAddTask implements Runnable {

    private final SwatchSeriesSearchTask task;
    private final String label;
    private final String url;

    SwatchLinkAddTask(SwatchSeriesSearchTask task, String label, String url) {
	this.task = task;
	this.label = label;
	this.url = url;
  }

  @Override
  public void run() {
    
    // nextInt(3) gives index 0, 1 or 2 with equal odds, so the same link can show a different
    // quality on each search.
    List list = Arrays.asList("HQ", "720", "HD");
		//Create random object
		Random r= new Random();
		//get a random index position
		int index = r.nextInt(list.size());
		// value at that index position
                String qualityValue = (String) list.get(index);

                // Every posted url becomes an entry here; no label or url is filtered out.
                StreamItem newLinkItem = new StreamItem("No Real-Debrid", "SWATCHSERIES", "CLIPWATCHING", label, qualityValue, url);
                SwatchSeriesSearchTask.getActivity(task).sourceItems.add(newLinkItem);

                final SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(SwatchSeriesSearchTask.getActivity(task));

                if (settings.getBoolean("sortbyquality", true)) {
                Collections.sort(SwatchSeriesSearchTask.getActivity(task).sourceItems, new SwatchByQualityComparator(this));
                }

                // Being stable, this host sort keeps the earlier quality order among items with
                // the same host; both sorts run on the shared list.
                if (settings.getBoolean("sortbyhost", true)) {
                Collections.sort(SwatchSeriesSearchTask.getActivity(task).sourceItems, new SwatchByHostComparator(this));
	}

                ShowSourceList.getSourceAdapter().notifyDataSetChanged();

    ShowSourceList.getListLabel(SwatchSeriesSearchTask.getActivity(task)).setText(ShowSourceList.getSourceList(SwatchSeriesSearchTask.getActivity(task)).getCount() + " found");
  }
}
