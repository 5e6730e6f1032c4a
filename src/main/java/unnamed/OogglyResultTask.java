/*
 * Adds one stream URL found by OogglyScraper to the shared source list, once addLink has posted it
 * to the UI thread. It then re-sorts the list by the name and host preferences and refreshes the
 * adapter and the count label. The network work stays in the scraper, and this task only changes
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

class OogglyResultTask implements Runnable
{
    private final OogglyScraper task;
    private final String url;

    @Override
    public void run()
    {
        List<String> stringList = Arrays.asList("HQ","720",  "HD");

        Random rand = new Random();

        // The quality label is chosen at random from the three strings, so it does not describe
        // the stream itself.
        String quality = stringList.get(rand.nextInt(stringList.size()));
        MovieActivity.getSourceList(OogglyScraper.getActivity(task)).sources.add(new StreamItem("No Real-Debrid", "5MOVIE.TO", "OOGLY", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(MovieActivity.getSourceList(OogglyScraper.getActivity(task)).movieName).toString()).append(" in ").toString()).append(quality).toString()).append(" | Type: HLS").toString(), quality, url));
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(OogglyScraper.getActivity(task)));
        // Both preferences default to true. The stable host sort runs after the name sort, so the
        // result is grouped by host and name-ordered inside each group.
        if (sp.getBoolean("sortbyquality", true))
            Collections.sort(MovieActivity.getSourceList(OogglyScraper.getActivity(task)).sources, new OogglyNameComparator(this));
        if (sp.getBoolean("sortbyhost", true))
            Collections.sort(MovieActivity.getSourceList(OogglyScraper.getActivity(task)).sources, new OogglyHostComparator(this));
        // The adapter must be notified after the add and the sorts, or the list view keeps stale
        // rows.
        MovieSourceList.getSourceAdapter().notifyDataSetChanged();
        MovieSourceList.getListLabel(MovieActivity.getSourceList(OogglyScraper.getActivity(task))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(OogglyScraper.getActivity(task))).getCount()).append(" found").toString());
    }

    OogglyResultTask(OogglyScraper oogglyscraper, String s)
    {
        task = oogglyscraper;
        url = s;
    }

}
