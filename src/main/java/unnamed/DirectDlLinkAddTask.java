/*
 * Turns one resolved link into an entry on the activity's source list, on the UI thread. It
 * appends a StreamItem, re-sorts the shared sourceItems list as the default preferences ask, then
 * redraws the adapter and the "found" count.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class DirectDlLinkAddTask implements Runnable {

    private final DirectDlSearchTask task;
    private final String label;
    private final String url;

    DirectDlLinkAddTask(DirectDlSearchTask task, String label, String url) {
    this.task = task;
	this.label = label;
	this.url = url;
  }

  @Override
  public void run() {

    // A label containing "rar" anywhere, e.g. "show.part1.rar", is dropped, as is an empty url;
    // nothing is added or redrawn.
    if (label.contains("rar") || url.equals("")) return;

	String debridType = "RD";
    StreamItem newLinkItem =
        new StreamItem(debridType, "TYPHOON.DL   \ud83e\uddf2", "TORRENT", label, DirectDlSearchTask.getActivity(task).normalizeQuality(label), url);

    DirectDlSearchTask.getActivity(task).sourceItems.add(newLinkItem);
    final SharedPreferences settings = PreferenceManager
        .getDefaultSharedPreferences(DirectDlSearchTask.getActivity(task));
    if (settings.getBoolean("sortbyquality", true)) {
      Collections.sort(DirectDlSearchTask.getActivity(task).sourceItems, new ByQualityComparator(this));
    }
    // Collections.sort is stable, so when both settings are on, the host sort runs last and items
    // with equal hosts keep their quality order.
    if (settings.getBoolean("sortbyhost", true)) {
      Collections.sort(DirectDlSearchTask.getActivity(task).sourceItems, new ByHostComparator(this));
    }
	  ShowSourceList.getSourceAdapter().notifyDataSetChanged();
    ShowSourceList.getListLabel(DirectDlSearchTask.getActivity(task)).setText(ShowSourceList.getSourceList(DirectDlSearchTask.getActivity(task)).getCount() + " found");
  }
}
