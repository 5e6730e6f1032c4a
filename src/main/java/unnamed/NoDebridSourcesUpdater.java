/*
 * Runs on the UI thread to add one mirror found through MirrorSearchTask to the activity's source
 * list. It labels the entry with a quality picked at random from three values and builds a display
 * name from the show title, the shared padded season and episode, and the size text. It then sorts
 * by quality and then by host as the preferences allow, notifies the adapter and refreshes the
 * count label. Unlike the other updaters, it neither filters entries nor recomputes the padded
 * values.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class NoDebridSourcesUpdater implements Runnable {

    /**
     * MirrorSearchTask.getActivity resolves this to the ShowSourceList whose list, preferences and
     * label are updated.
     */
    private final MirrorSearchTask activity;
    /**
     * Holds the constructor's streamName argument, which is shown as a size with its unit.
     */
    private final String fileSize;
    private final String link;

    @Override
    public void run() {

        // nextInt(3) picks index 0, 1 or 2 with equal chance, so two runs for the same mirror can
        // get different labels.
        List quality_list = Arrays.asList("HQ","720","HD");
        // The name relies on getPaddedSeason and getPaddedEpisode already holding padded values. Title
        // "Show", "02", "05", "720" and size "350.00 MB" give "Watch Shows02e05 in 720 | Filesize:
        // [350.00 MB]".
        String quality = ((String)quality_list.get(new Random().nextInt(quality_list.size())));

        (MirrorSearchTask.getActivity(activity)).sourceItems.add(new StreamItem("No Real-Debrid", "WATCHEPISODES4", "VIDEOBIN", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(SeasonList.showTitle).toString()).append("s").toString()).append(ShowSourceList.getPaddedSeason()).toString()).append("e").toString()).append(ShowSourceList.getPaddedEpisode()).toString()).append(" in ").toString()).append(quality).toString()).append(" | Filesize: [").toString()).append(fileSize).toString()).append("]").toString(), quality, link));


        final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences((MirrorSearchTask.getActivity(activity)));

        // Both sorts default to on; the stable host sort runs last, so equal hosts stay in quality
        // order.
        if (mPrefs.getBoolean("sortbyquality", true)) {
            Collections.sort((MirrorSearchTask.getActivity(activity)).sourceItems, new QualityComparator3(this));
        }

        if (mPrefs.getBoolean("sortbyhost", true)) {
            Collections.sort((MirrorSearchTask.getActivity(activity)).sourceItems, new HostComparator4(this));
        }

        ShowSourceList.getSourceAdapter().notifyDataSetChanged();

        // The label shows the list view's count after the new entry has been added.
        ShowSourceList.getListLabel(MirrorSearchTask.getActivity(activity)).setText(
                ((ShowSourceList.getSourceList(MirrorSearchTask.getActivity(activity)).getCount()) + " found"));
    }

    NoDebridSourcesUpdater(MirrorSearchTask activity, String streamName, String streamLink) {
        this.activity = activity;
        fileSize = streamName;
        link = streamLink;
    }


}
