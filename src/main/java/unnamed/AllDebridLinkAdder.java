/*
 * Runs on the UI thread to turn one unlocked link into a stream item and append it to the shared
 * source list. It then re-sorts that list by the user's sort settings and refreshes the adapter
 * and the count label. AllDebridSearcher.addLink creates one per feed entry and posts it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Collections;

class AllDebridLinkAdder implements Runnable {
    private final AllDebridSearcher searcher;
    private final String title;
    private final String link;
    private final String host;

    @Override
    public void run() {
        // This is a plain case-sensitive substring test: a title with "rar" anywhere is skipped,
        // while ".RAR" is kept.
        if (!title.contains("rar")) {
            if (!link.equals("")) {
                // The quality comes from the owner's normalizeQuality on the file name, e.g.
                // "Film.720p.mkv" gives "720p".
                StreamItem source = new StreamItem("AD", "MAXRLS.COM", host, title, AllDebridSearcher.getOwner(searcher).normalizeQuality(title), link);
                MovieActivity.getSourceList(AllDebridSearcher.getOwner(searcher)).sources.add(source);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(AllDebridSearcher.getOwner(searcher)));
                // Both settings default to true. Collections.sort is stable, so the host sort
                // below keeps this quality order among items of the same host. Example:
                // (b,720p),(a,480p),(a,1080p) becomes (a,1080p),(a,480p),(b,720p), because "1080p"
                // sorts before "480p" as text.
                if (preferences.getBoolean("sortbyquality", true))
                    Collections.sort(MovieActivity.getSourceList(AllDebridSearcher.getOwner(searcher)).sources, new AllDebridQualityComparator(this));

                if (preferences.getBoolean("sortbyhost", true))
                    Collections.sort(MovieActivity.getSourceList(AllDebridSearcher.getOwner(searcher)).sources, new AllDebridHostComparator(this));

                MovieSourceList.getSourceAdapter().notifyDataSetChanged();
                // The label shows the count from the list view followed by " found", e.g. "3
                // found".
                MovieSourceList.getListLabel(MovieActivity.getSourceList(AllDebridSearcher.getOwner(searcher))).setText(MovieSourceList.getSourceList(MovieActivity.getSourceList(AllDebridSearcher.getOwner(searcher))).getCount() + " found");
            }
        }
    }

    AllDebridLinkAdder(final AllDebridSearcher searcher, final String title, final String link, final String host) {
        this.searcher = searcher;
        this.title = title;
        this.link = link;
        this.host = host;
    }
}
