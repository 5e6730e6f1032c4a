/*
 * Adds one found stream to the shared source list on the UI thread, after AparatScraper.addLink
 * posts it there. It then re-sorts the list according to the user's preferences and refreshes the
 * list view and its count label. The scraper does all the network work, and this task only touches
 * UI-bound state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class AparatResultTask implements Runnable
{
    private final AparatScraper task;
    private final String url;

    @Override
    public void run()
    {
        List<String> stringList = Arrays.asList("HQ","720",  "HD");

        Random rand = new Random();

        // The quality label is drawn at random from the three strings, not read from the stream,
        // so the same URL can get a different label on each run.
        String quality = stringList.get(rand.nextInt(stringList.size()));
        MovieActivity.getSourceList(AparatScraper.getActivity(task)).sources.add(new StreamItem("No Real-Debrid", "5MOVIE.TO", "APARAT", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(MovieActivity.getSourceList(AparatScraper.getActivity(task)).movieName).toString()).append(" in ").toString()).append(quality).toString()).append(" | Type: HLS").toString(), quality, url));
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(AparatScraper.getActivity(task)));
        // Each preference defaults to true when unset. With both on, the name sort runs first and
        // the stable host sort second, so items end up grouped by host and name-ordered within
        // each host.
        if (sp.getBoolean("sortbyquality", true))
            Collections.sort(MovieActivity.getSourceList(AparatScraper.getActivity(task)).sources, new AparatNameComparator(this));
        if (sp.getBoolean("sortbyhost", true))
            Collections.sort(MovieActivity.getSourceList(AparatScraper.getActivity(task)).sources, new AparatHostComparator(this));
        // The adapter must be notified after the add and the sorts, or the view keeps showing the
        // old rows.
        MovieSourceList.getSourceAdapter().notifyDataSetChanged();
        MovieSourceList.getListLabel(MovieActivity.getSourceList(AparatScraper.getActivity(task))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(AparatScraper.getActivity(task))).getCount()).append(" found").toString());
    }

    AparatResultTask(AparatScraper aparatScraper, String s)
    {
        task = aparatScraper;
        url = s;
    }

}
