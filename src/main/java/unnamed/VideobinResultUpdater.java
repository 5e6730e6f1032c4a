/*
 * Runs on the UI thread with one direct link and its formatted size, and adds two list entries for
 * it to the shared source list. It then re-sorts the list, refreshes the adapter and updates the
 * count label. The quality label is picked at random, so it does not come from the file itself.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class VideobinResultUpdater implements Runnable   {
    private final VideobinSourceTask task;
    private final String fileSizeShowed;
    private final String downlink;

    @Override
    public void run() {
        List<String> list = Arrays.asList("HQ", "720", "HD");
        int size = list.size();
        Random rand = new Random();
        // nextInt(3) returns 0, 1 or 2, so each of the three labels is equally likely, and both
        // entries added below get the same pick.
        int index = rand.nextInt(size);
        String quality = list.get(index);

        // Both entries share link and quality and differ only in their host labels. Label example:
        // "Watch Heat in HD | Filesize: [512.00 MB]".
        MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)).sources.add(new StreamItem("No Real-Debrid", "5MOVIE.TO", "VIDEOBIN", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)).movieTitle).toString()).append(" in ").toString()).append(quality).toString()).append(" | Filesize: [").toString()).append(fileSizeShowed).toString()).append("]").toString(), quality, downlink));
        MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)).sources.add(new StreamItem("No Real-Debrid", "SWIFT.IN", "SWIFT.IN", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)).movieTitle).toString()).append(" in ").toString()).append(quality).toString()).append(" | Filesize: [").toString()).append(fileSizeShowed).toString()).append("]").toString(), quality, downlink));

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)));
        // Because Collections.sort is stable, the host sort applied second sets the main order,
        // and the quality order survives only among entries with equal hosts.
        if (sharedPrefs.getBoolean("sortbyquality", true)) {
            Collections.sort(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)).sources, new VideobinQualityComparator(this));
        }
        if (sharedPrefs.getBoolean("sortbyhost", true)) {
            Collections.sort(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task)).sources, new VideobinHostComparator(this));
        }
        // notifyDataSetChanged must follow the list changes so the adapter redraws with the two
        // new entries in their sorted places.
        MovieSourceList.getSourceAdapter().notifyDataSetChanged();
        // The count shown comes from MovieSourceList.getSourceList, not from the sources list
        // directly.
        MovieSourceList.getListLabel(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(VideobinSourceTask.getActivity(task))).getCount()).append(" found").toString());
    }

    VideobinResultUpdater(VideobinSourceTask task, String fileSizeShowed, String downlink) {
        this.task = task;
        this.fileSizeShowed = fileSizeShowed;
        this.downlink = downlink;
    }
}
