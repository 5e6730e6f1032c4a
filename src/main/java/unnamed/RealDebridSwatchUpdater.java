/*
 * Runs on the UI thread to add one unlocked stream, tagged "RD", to the list of the activity
 * reached through SwatchSeriesSearchTask2. It refreshes the shared padded season and episode
 * strings, then drops names containing "rar" and empty links. Otherwise it adds the item, sorts
 * with QualityComparator and then HostComparator2 as the preferences allow, and notifies the
 * adapter. The count label is always refreshed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class RealDebridSwatchUpdater implements Runnable {

    private final SwatchSeriesSearchTask2 activity;
    private final String fileName;
    private final String link;

    @Override
    public void run() {
        Object[] objArray = new Object[1];
        // A non-numeric episode number makes parseInt throw NumberFormatException out of run().
        objArray[0] = new Integer(Integer.parseInt((ShowSourceList.getEpisodeNumber(SwatchSeriesSearchTask2.getActivity(activity))).toString()));
        ShowSourceList.setPaddedEpisode(String.format("%02d", objArray));
        Object[] objArray2 = new Object[1];
        objArray2[0] = new Integer(Integer.parseInt((EpisodeList.seasonNumber).toString()));
        // Season 3 becomes "03"; these statics are shared and are read by NoDebridSourcesUpdater
        // when it builds names.
        ShowSourceList.setPaddedSeason(String.format("%02d", objArray2));

            // Any name containing "rar", such as "library.mp4", is skipped, and so is an empty
            // link.
            if (this.fileName.contains("rar") || this.link.equals(""))
            {
                // Do nothing
            }
            else {

            (SwatchSeriesSearchTask2.getActivity(activity)).sourceItems.add(new StreamItem("RD", "SWATCHSERIES", "CLIPWATCHING", fileName, SwatchSeriesSearchTask2.getActivity(activity).normalizeQuality(fileName), link));


            final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences((SwatchSeriesSearchTask2.getActivity(activity)));

            // Both sorts default to on; the host sort runs second and is stable, so it decides the
            // final order.
            if (mPrefs.getBoolean("sortbyquality", true)) {
                Collections.sort((SwatchSeriesSearchTask2.getActivity(activity)).sourceItems, new QualityComparator(this));
            }

            if (mPrefs.getBoolean("sortbyhost", true)) {
                Collections.sort((SwatchSeriesSearchTask2.getActivity(activity)).sourceItems, new HostComparator2(this));
            }

            ShowSourceList.getSourceAdapter().notifyDataSetChanged();


        }
        // Updated even when the entry was skipped, so the count can stay the same.
        ShowSourceList.getListLabel(SwatchSeriesSearchTask2.getActivity(activity)).setText(
                ((ShowSourceList.getSourceList(SwatchSeriesSearchTask2.getActivity(activity)).getCount()) + " found"));
    }

    RealDebridSwatchUpdater(SwatchSeriesSearchTask2 activity, String streamName, String streamLink) {
        this.activity = activity;
        fileName = streamName;
        link = streamLink;
    }


}
