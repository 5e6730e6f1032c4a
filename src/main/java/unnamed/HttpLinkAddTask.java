/*
 * Adds one resolved link, with the host its reply named, to the activity's source list on the UI
 * thread. It then re-sorts the shared list as preferences ask and redraws the adapter and the
 * "found" count.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class HttpLinkAddTask implements Runnable {

    private final HttpSearchTask task;
    private final String label;
    private final String url;
    private final String host;

    HttpLinkAddTask(HttpSearchTask task, String label, String url, String host) {
    this.task = task;
    this.label = label;
    this.url = url;
    this.host = host;
  }

  @Override
  public void run() {

    // A label with "rar" anywhere in it, or an empty url, adds nothing and leaves the list as it
    // was.
    if (label.contains("rar") || url.equals("")) return;

    // host is the reply's host with ".com" removed, so each entry shows the host it actually came
    // from.
    StreamItem newLinkItem =
        new StreamItem("RD", "MAXRLS" + ".COM", host, label, HttpSearchTask.getActivity(task).normalizeQuality(label), url);

    HttpSearchTask.getActivity(task).sourceItems.add(newLinkItem);
    final SharedPreferences settings = PreferenceManager
        .getDefaultSharedPreferences(HttpSearchTask.getActivity(task));
    if (settings.getBoolean("sortbyquality", true)) {
      Collections.sort(HttpSearchTask.getActivity(task).sourceItems, new HttpByQualityComparator(this));
    }
    // The sort is stable: with both settings on, hosts end up in order and, within one host, the
    // earlier quality order stays.
    if (settings.getBoolean("sortbyhost", true)) {
      Collections.sort(HttpSearchTask.getActivity(task).sourceItems, new HttpByHostComparator(this));
    }
      ShowSourceList.getSourceAdapter().notifyDataSetChanged();
    ShowSourceList.getListLabel(HttpSearchTask.getActivity(task)).setText(ShowSourceList.getSourceList(HttpSearchTask.getActivity(task)).getCount() + " found");
  }
}
