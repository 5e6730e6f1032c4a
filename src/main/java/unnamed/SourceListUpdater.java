/*
 * Runs on the UI thread once per link found by LinkSearch. It adds a StreamItem whose label
 * carries the size and a quality chosen at random from three labels. It then re-sorts the
 * activity's sources by quality and then by host when those preferences are on, both defaulting to
 * true. Finally it refreshes the adapter and updates the "N found" label.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class SourceListUpdater implements Runnable {
    private final LinkSearch linkSearch;
    private final String size;
    SourceListUpdater(LinkSearch linkSearch, String size, String url) {
        super();
        this.linkSearch = linkSearch;
        this.size = size;
        this.url = url;
    }
    
    @Override
    public void run() {
        final List list = Arrays.asList("HQ", "720", "HD");
        final Random rand = new Random();
        // Each item gets one of the three labels, chosen uniformly at random.
        final String randomElement = (String)list.get(rand.nextInt(list.size()));
        MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch)).sources.add(new StreamItem("No Real-Debrid", "5MOVIE.TO", "VIDLOX", "Watch " + MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch)).movieTitle + " in " + randomElement + " | Filesize: [" + size + "]", randomElement, url));
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch)));
        final boolean sortByQuality = prefs.getBoolean("sortbyquality", true);
        if (sortByQuality) {
            // Collections.sort is stable, so the host sort that follows keeps this quality order
            // among items with the same host.
            Collections.sort(MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch)).sources, new QualityComparator(this));
        }
        final boolean sortByHost = prefs.getBoolean("sortbyhost", true);
        if (sortByHost) {
            Collections.sort(MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch)).sources, new HostComparator(this));
        }
        MovieSourceList.getSourceAdapter().notifyDataSetChanged();
        // e.g. three items in the list give "3 found".
        MovieSourceList.getListLabel(MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch))).setText(MovieSourceList.getSourceList(MovieActivity.getActivity(LinkSearch.getMovieActivity(linkSearch))).getCount() + " found");
    }
    private final String url;
}
