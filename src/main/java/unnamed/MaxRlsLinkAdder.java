/*
 * Runs on the UI thread to add one unrestricted link to the shared source list as a stream item.
 * It then re-sorts the list by quality and then by host, when those settings are on, and refreshes
 * the adapter and the count label. MaxRlsSearcher.addLink posts one for each reply it receives.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Collections;

class MaxRlsLinkAdder implements Runnable {
    private final MaxRlsSearcher searcher;
    private final String title;
    private final String link;
    private final String host;

    @Override
    public void run() {
        // This is a case-sensitive substring test, so any title containing "rar" is skipped and
        // ".RAR" is not.
        if (!title.contains("rar")) {
            if (!link.equals("")) {
                // The host comes from the reply with ".com" removed, and the quality is
                // normalizeQuality of the file name.
                StreamItem source = new StreamItem("RD", "MAXRLS.COM", host, title, MaxRlsSearcher.getOwner(searcher).normalizeQuality(title), link);
                MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).sources.add(source);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)));
                // Both settings default to true. Because the sorts are stable, running the host
                // sort second groups items by host and keeps their quality order within each host.
                if (preferences.getBoolean("sortbyquality", true))
                    Collections.sort(MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).sources, new MaxRlsQualityComparator(this));

                if (preferences.getBoolean("sortbyhost", true))
                    Collections.sort(MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).sources, new MaxRlsHostComparator(this));

                MovieSourceList.getSourceAdapter().notifyDataSetChanged();
                // Shows the list view's count followed by " found", e.g. "4 found".
                MovieSourceList.getListLabel(MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher))).setText(MovieSourceList.getSourceList(MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher))).getCount() + " found");
            }
        }
    }

    MaxRlsLinkAdder(final MaxRlsSearcher searcher, final String title, final String link, final String host) {
        this.searcher = searcher;
        this.title = title;
        this.link = link;
        this.host = host;
    }
}
