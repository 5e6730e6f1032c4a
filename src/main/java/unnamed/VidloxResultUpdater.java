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

class VidloxResultUpdater implements  Runnable  {
    private final VidloxSourceTask task;
    private final String vidName;
    private final String downlink;

    @Override
    public void run() {
        // Any name containing lowercase rar, such as "film.part2.rar", is skipped, as is an empty
        // link, and then nothing on screen changes.
        if (!vidName.contains("rar") && !downlink.equals("")) {
            // Quality comes from qualityFromFileName on the file name, not from a fixed label.
            StreamItem newItem = new StreamItem("RD", "5MOVIE.TO", "VIDLOX", vidName, VidloxSourceTask.getActivity(task).qualityFromFileName(vidName), downlink);

            MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).sources.add(newItem);
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)));
            if (sharedPrefs.getBoolean("sortbyquality", true)) {
                Collections.sort(MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).sources, new VidloxQualityComparator(this));
            }
            // Collections.sort is stable, so the host sort, done second, sets the main order, and
            // quality only breaks ties between equal hosts.
            if (sharedPrefs.getBoolean("sortbyhost", true)) {
                Collections.sort(MovieActivity.getSourceList(VidloxSourceTask.getActivity(task)).sources, new VidloxHostComparator(this));
            }
            // The adapter is told of the change only after both sorts, so it redraws the final
            // order once.
            MovieSourceList.getSourceAdapter().notifyDataSetChanged();
            MovieSourceList.getListLabel(MovieActivity.getSourceList(VidloxSourceTask.getActivity(task))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(VidloxSourceTask.getActivity(task))).getCount()).append(" found").toString());
        }
    }

    VidloxResultUpdater(VidloxSourceTask vidloxSourceTask, String vidName, String downlink) {
        this.task = vidloxSourceTask;
        this.vidName = vidName;
        this.downlink = downlink;
    }
}
