/*
 * Adds one stream URL found by ClipWatchingScraper to the shared source list, after addLink posts
 * it to the UI thread. It then re-sorts the list by name and host as the preferences ask, and
 * refreshes the adapter and the count label. All network work stays in the scraper, and this task
 * only changes UI-bound state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class ClipWatchingResultTask implements Runnable
{
    private final ClipWatchingScraper task;
    private final String url;

    @Override
    public void run()
    {
        List<String> stringList = Arrays.asList("HQ","720",  "HD");

        Random rand = new Random();

        // The quality label is picked at random from HQ, 720 and HD, not read from the stream, so
        // repeated runs can label the same URL differently.
        String quality = stringList.get(rand.nextInt(stringList.size()));
        MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task)).sources.add(new StreamItem("No Real-Debrid", "5MOVIE.TO", "CLIPWATCHING", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task)).movieName).toString()).append(" in ").toString()).append(quality).toString()).append(" | Type: HLS").toString(), quality, url));
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task)));
        // Both preferences default to true. Because Collections.sort is stable, the later host
        // sort keeps the name order within each host group.
        if (sp.getBoolean("sortbyquality", true))
            Collections.sort(MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task)).sources, new ClipWatchingNameComparator(this));
        if (sp.getBoolean("sortbyhost", true))
            Collections.sort(MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task)).sources, new ClipwatchingHostComparator(this));
        // The adapter must be notified after the add and the sorts, or the view shows stale rows.
        MovieSourceList.getSourceAdapter().notifyDataSetChanged();
        MovieSourceList.getListLabel(MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(ClipWatchingScraper.getActivity(task))).getCount()).append(" found").toString());
    }

    ClipWatchingResultTask(ClipWatchingScraper clipWatchingResultTask, String s)
    {
        task = clipWatchingResultTask;
        url = s;
    }

}
