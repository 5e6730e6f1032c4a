/*
 * Runs on the UI thread with one result that RealDebridLinkCallback parsed for
 * WatchEpisodes4Resolver, adding it as an "RD" StreamItem to that resolver's activity list. It
 * refreshes the shared padded season and episode strings first, then skips names containing "rar"
 * and empty links. Otherwise it sorts with QualityComparator4 and then HostComparator5 as the
 * preferences allow, and notifies the adapter. The count label is refreshed in both cases.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class RealDebridWatchEpisodesUpdater implements Runnable {

    private final WatchEpisodes4Resolver resolver;
    private final String fileName;
    private final String link;

    @Override
    public void run() {
        Object[] objArray = new Object[1];
        // parseInt throws NumberFormatException out of run() for a non-numeric episode number.
        objArray[0] = new Integer(Integer.parseInt((ShowSourceList.getEpisodeNumber(WatchEpisodes4Resolver.getSource(resolver))).toString()));
        ShowSourceList.setPaddedEpisode(String.format("%02d", objArray));
        Object[] objArray2 = new Object[1];
        objArray2[0] = new Integer(Integer.parseInt((EpisodeList.seasonNumber).toString()));
        // Episode 7 of season 12 gives "07" and "12" in the shared statics.
        ShowSourceList.setPaddedSeason(String.format("%02d", objArray2));

        // "rar" matches anywhere in the file name; an empty link is also skipped.
        if (this.fileName.contains("rar") || this.link.equals(""))
        {
            // Do nothing
        }
        else {

            (WatchEpisodes4Resolver.getSource(resolver)).sourceItems.add(new StreamItem("RD", "WATCHEPISODE4", "CLIPWATCHING", fileName, WatchEpisodes4Resolver.getSource(resolver).normalizeQuality(fileName), link));


            final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences((WatchEpisodes4Resolver.getSource(resolver)));

            // Both preferences default to true; because the host sort is stable and runs last,
            // items with equal hosts stay in quality order.
            if (mPrefs.getBoolean("sortbyquality", true)) {
                Collections.sort((WatchEpisodes4Resolver.getSource(resolver)).sourceItems, new QualityComparator4(this));
            }

            if (mPrefs.getBoolean("sortbyhost", true)) {
                Collections.sort((WatchEpisodes4Resolver.getSource(resolver)).sourceItems, new HostComparator5(this));
            }

            ShowSourceList.getSourceAdapter().notifyDataSetChanged();


        }
        // The count is taken from the list view and is shown even when this result was skipped.
        ShowSourceList.getListLabel(WatchEpisodes4Resolver.getSource(resolver)).setText(
                ((ShowSourceList.getSourceList(WatchEpisodes4Resolver.getSource(resolver)).getCount()) + " found"));
    }

    RealDebridWatchEpisodesUpdater(WatchEpisodes4Resolver watchEpisodesTask, String streamName, String streamLink) {
        this.resolver = watchEpisodesTask;
        fileName = streamName;
        link = streamLink;
    }


}
