/*
 * Runs on the UI thread with one unlocked link and adds it to the shared source list. It then
 * re-sorts that list according to the saved preferences, refreshes the adapter and rewrites the
 * count label.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Collections;

class ClipwatchingResultUpdater implements Runnable  {
    private final ClipwatchingSourceTask task;
    private final String vidName;
    private final String downlink;

    @Override
    public void run() {
        // A plain lowercase substring test: any name containing rar, such as "film.part1.rar", is
        // dropped, as is an empty link.
        if (!vidName.contains("rar") && !downlink.equals("")) {
            // Quality comes from qualityFromFileName on the file name.
            StreamItem newItem = new StreamItem("RD", "5MOVIE.TO", "CLIPWATCHING", vidName, ClipwatchingSourceTask.getActivity(task).qualityFromFileName(vidName), downlink);

            MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).sources.add(newItem);
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)));
            if (sharedPrefs.getBoolean("sortbyquality", true)) {
                Collections.sort(MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).sources, new ClipwatchingQualityComparator(this));
            }
            // Collections.sort is stable, so when both preferences are on, the host sort sets the
            // order and the earlier quality sort only orders items with equal hosts.
            if (sharedPrefs.getBoolean("sortbyhost", true)) {
                Collections.sort(MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task)).sources, new ClipwatchingHostComparator(this));
            }
            MovieSourceList.getSourceAdapter().notifyDataSetChanged();
            // The label shows the count from the list returned by MovieSourceList.getSourceList,
            // for example "4 found".
            MovieSourceList.getListLabel(MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(ClipwatchingSourceTask.getActivity(task))).getCount()).append(" found").toString());
        }
    }

    ClipwatchingResultUpdater(ClipwatchingSourceTask clipwatchingSourceTask, String vidName, String downlink) {
        this.task = clipwatchingSourceTask;
        this.vidName = vidName;
        this.downlink = downlink;
    }
}
