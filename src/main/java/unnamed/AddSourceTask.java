/*
 * Posted by WatchEpisodesScraper to the UI thread, this task adds one unlocked link to the source
 * list of the scraper's ShowSourceList. It first refreshes the shared padded season and episode
 * strings. It skips file names containing "rar" and empty links. Otherwise it sorts the list by
 * quality and then by host, as the preferences allow, and notifies the adapter. The count label is
 * updated in either case.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class AddSourceTask implements Runnable {
    private final WatchEpisodesScraper owner;
    private final String fileName;
    private final String link;

    @Override
    public void run() {
        // Pads the episode number to two digits, so 7 becomes "07" and 12 stays "12"; a
        // non-numeric episode value throws NumberFormatException.
        Object[] episodeNumber = {new Integer(Integer.parseInt(ShowSourceList.getEpisodeNumber(WatchEpisodesScraper.getShowSourceList(owner)).toString()))};
        ShowSourceList.setPaddedEpisode((String.format("%02d", episodeNumber)));
        Object[] seasonNumber = {new Integer(Integer.parseInt(EpisodeList.seasonNumber.toString()))};
        ShowSourceList.setPaddedSeason((String.format("%02d", seasonNumber)));

        // Any file name containing "rar" and any empty link are not added, but the count label at
        // the end is still refreshed.
        if (!fileName.contains("rar") && !link.equals("")) {
            WatchEpisodesScraper.getShowSourceList(owner).sourceItems.add(new StreamItem("AD", "WATCHEPISODE4", "CLIPWATCHING", fileName, WatchEpisodesScraper.getShowSourceList(owner).normalizeQuality(fileName), link));

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WatchEpisodesScraper.getShowSourceList(owner));

            if (prefs.getBoolean("sortbyquality", true)) {
                Collections.sort(WatchEpisodesScraper.getShowSourceList(owner).sourceItems, new AddSourceQualityComparator(this));
            }

            // The host sort runs second and Collections.sort is stable, so items with the same
            // host keep the quality order from the first sort.
            if (prefs.getBoolean("sortbyhost", true)) {
                Collections.sort(WatchEpisodesScraper.getShowSourceList(owner).sourceItems, new AddSourceHostComparator(this));
            }

            ShowSourceList.getSourceAdapter().notifyDataSetChanged();
        }
        // The label shows the count from ShowSourceList.getSourceList followed by "found", for
        // example "5 found".
        ShowSourceList.getListLabel(WatchEpisodesScraper.getShowSourceList(owner)).setText(String.format("%s found", new Object[]{new Integer(ShowSourceList.getSourceList(WatchEpisodesScraper.getShowSourceList(owner)).getCount())}));
    }

    AddSourceTask(WatchEpisodesScraper owner, String fileName, String link) {
        this.owner = owner;
        this.fileName = fileName;
        this.link = link;
    }
}
