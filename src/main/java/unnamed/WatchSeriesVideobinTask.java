/*
 * Adds one VIDEOBIN stream, tagged SWATCHSERIES, to the list owned by a VideobinSourceList. The
 * title carries the show title, the padded season and episode, a quality tag and the file size.
 * After the add, the list is sorted by quality and then by host when the "sortbyquality" and
 * "sortbyhost" preferences allow, both defaulting to true. The task then refreshes the shared
 * adapter and updates the count label. The padded season and episode it writes are static on
 * ShowSourceList and shared with the other tasks.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Perform the WatchSeries source adder
 */
class WatchSeriesVideobinTask implements Runnable {

    private final VideobinSourceList owner;
    private final String fileSize;
    private final String link;

    /**
     * fileSize is shown with its unit in the stream title.
     */
    WatchSeriesVideobinTask(VideobinSourceList owner, String fileSize, String link) {
        this.owner = owner;
        this.fileSize = fileSize;
        this.link = link;

    }

    /**
     * Add and sort streams in the source list
     */
    @Override
    public void run() {
        // Zero-pads to two digits, so episode 7 becomes "07"; a non-numeric episode value throws
        // NumberFormatException before anything is added.
        Object[] episodeNumber = {Integer.parseInt(ShowSourceList.getEpisodeNumber(VideobinSourceList.getSourceList(owner)).toString())};
        ShowSourceList.setPaddedEpisode((String.format("%02d", episodeNumber)));
        Object[] seasonNumber = {Integer.parseInt(EpisodeList.seasonNumber.toString())};
        ShowSourceList.setPaddedSeason((String.format("%02d", seasonNumber)));

        List<String> qualityList = Arrays.asList("HQ", "720", "HD");
        Random random = new Random();
        // One of the three tags is picked with equal chance and serves both as the title text and
        // as the item's quality value.
        String quality = qualityList.get(random.nextInt(qualityList.size()));

        // With show title "Show", the title reads "Watch Shows03e07 in HD | Filesize: [350.00 MB]".
        VideobinSourceList.getSourceList(owner).sourceItems.add(new StreamItem("No Real-Debrid", "SWATCHSERIES", "VIDEOBIN", "Watch " + SeasonList.showTitle + "s" + ShowSourceList.getPaddedSeason() + "e" + ShowSourceList.getPaddedEpisode() + " in " + quality + " | Filesize: [" + fileSize + "]", quality, link));

        // Preferences are read again on each run, so a changed sort option affects the next item
        // added.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VideobinSourceList.getSourceList(owner));

        if (prefs.getBoolean("sortbyquality", true)) {
            Collections.sort(VideobinSourceList.getSourceList(owner).sourceItems, new WatchSeriesVideobinQualityComparator(this));
        }

        if (prefs.getBoolean("sortbyhost", true)) {
            // The host sort runs last and Collections.sort is stable, so items under one host keep
            // their quality order.
            Collections.sort(VideobinSourceList.getSourceList(owner).sourceItems, new WatchSeriesVideobinHostComparator(this));
        }

        ShowSourceList.getSourceAdapter().notifyDataSetChanged();
        // The label shows the count from ShowSourceList.getSourceList followed by "found", for
        // example "3 found".
        ShowSourceList.getListLabel(VideobinSourceList.getSourceList(owner)).setText(String.format("%s found", ShowSourceList.getSourceList(VideobinSourceList.getSourceList(owner)).getCount()));
    }
}
