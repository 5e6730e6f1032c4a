/*
 * Runs on the UI thread to add one unlocked stream to the activity's source list. It first
 * recomputes the shared zero-padded season and episode strings. It skips entries whose name
 * contains "rar" or whose link is empty; otherwise it adds a StreamItem tagged "AD", sorts by
 * quality and then by host as the preferences allow, and notifies the adapter. The "found" count
 * label is refreshed in both cases.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class AllDebridSwatchUpdater implements Runnable {

    private final AllDebridSwatchResolver resolver;
    private final String fileName;
    private final String link;

    @Override
    public void run() {
        Object[] objArray = new Object[1];
        // parseInt on the episode's text form; non-numeric text throws NumberFormatException out
        // of run().
        objArray[0] = new Integer(Integer.parseInt((ShowSourceList.getEpisodeNumber(AllDebridSwatchResolver.getSource(resolver))).toString()));
        // "%02d" pads to two digits: 5 gives "05", while 12 and 123 stay as they are.
        ShowSourceList.setPaddedEpisode(String.format("%02d", objArray));
        Object[] objArray2 = new Object[1];
        objArray2[0] = new Integer(Integer.parseInt((EpisodeList.seasonNumber).toString()));
        ShowSourceList.setPaddedSeason(String.format("%02d", objArray2));

            // "rar" matches anywhere in the name, so "library.mp4" is skipped as well.
            if (this.fileName.contains("rar") || this.link.equals(""))
            {
                // Do nothing
            }
            else {

            (AllDebridSwatchResolver.getSource(resolver)).sourceItems.add(new StreamItem("AD", "SWATCHSERIES", "CLIPWATCHING", fileName, AllDebridSwatchResolver.getSource(resolver).normalizeQuality(fileName), link));


            final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences((AllDebridSwatchResolver.getSource(resolver)));

            // Both sorts default to on; Collections.sort is stable, so when both run the host
            // order wins and items with equal hosts keep their quality order.
            if (mPrefs.getBoolean("sortbyquality", true)) {
                Collections.sort((AllDebridSwatchResolver.getSource(resolver)).sourceItems, new QualityComparator2(this));
            }

            if (mPrefs.getBoolean("sortbyhost", true)) {
                Collections.sort((AllDebridSwatchResolver.getSource(resolver)).sourceItems, new HostComparator3(this));
            }

            ShowSourceList.getSourceAdapter().notifyDataSetChanged();


        }
        // Counts the entries in the source list view, and runs even when nothing was added.
        ShowSourceList.getListLabel(AllDebridSwatchResolver.getSource(resolver)).setText(
                ((ShowSourceList.getSourceList(AllDebridSwatchResolver.getSource(resolver)).getCount()) + " found"));
    }

    AllDebridSwatchUpdater(AllDebridSwatchResolver swatchTask, String streamName, String streamLink) {
        this.resolver = swatchTask;
        fileName = streamName;
        link = streamLink;
    }


}
