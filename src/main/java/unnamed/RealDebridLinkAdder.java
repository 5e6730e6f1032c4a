/*
 * Runs on the UI thread to add one unrestricted link to the shared source list as a stream item
 * with the fixed host "TORRENT". It then re-sorts the list by the user's sort settings and
 * refreshes the adapter and the count label. RealDebridSearcher.addLink posts one for each reply.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Collections;

class RealDebridLinkAdder implements Runnable {
    private final RealDebridSearcher searcher;
    private final String title;
    private final String link;

    @Override
    public void run() {
        // This is a case-sensitive substring test, so any title containing "rar" is skipped. A
        // link of "", which optString returns for a missing key, is skipped as well.
        if (!title.contains("rar")) {
            if (!link.equals("")) {
                // The quality is normalizeQuality of the file name, e.g. "Film.1080p.mkv" gives
                // "1080p".
                StreamItem source = new StreamItem("RD", "TYPHOON.DL   \uD83E\uDDF2", "TORRENT", title, RealDebridSearcher.getOwner(searcher).normalizeQuality(title), link);
                MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).sources.add(source);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)));
                // Both settings default to true. Because the sorts are stable, the host sort
                // second leaves items grouped by host and ordered by quality within each host.
                if (preferences.getBoolean("sortbyquality", true))
                    Collections.sort(MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).sources, new RealDebridQualityComparator(this));

                if (preferences.getBoolean("sortbyhost", true))
                    Collections.sort(MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).sources, new RealDebridHostComparator(this));

                MovieSourceList.getSourceAdapter().notifyDataSetChanged();
                // Shows the list view's count followed by " found".
                MovieSourceList.getListLabel(MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher))).setText(MovieSourceList.getSourceList(MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher))).getCount() + " found");
            }
        }
    }

    RealDebridLinkAdder(final RealDebridSearcher searcher, final String title, final String link) {
        this.searcher = searcher;
        this.title = title;
        this.link = link;
    }
}
