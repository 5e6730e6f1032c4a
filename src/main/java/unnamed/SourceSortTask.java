/*
 * Adds one AllDebridSourceTask result to the shared source list. It builds a StreamItem from the
 * file name and link, re-sorts the list by the user's preferences, and refreshes the list view and
 * its count label. It touches an adapter and a TextView-style label, so it must run on the UI
 * thread. Rejected inputs leave the list and the view untouched.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.util.Collections;

class SourceSortTask implements Runnable
{
    private final AllDebridSourceTask searcher;
    private final String link;
    private final String fileName;


    @Override
    public void run()
    {
        // The test is a case-sensitive substring check: Movie.rar and library.mkv are both
        // skipped, while Movie.RAR is kept. An empty link adds nothing.
        if (!fileName.contains("rar") && !link.equals("")){
            // The quality comes from the activity's qualityFromName applied to the file name, not
            // from the link.
            StreamItem stream = new StreamItem("AD", "5MOVIE.TO", "CLIPWATCHING", fileName, AllDebridSourceTask.getActivity(searcher).qualityFromName(fileName), link);
            MovieActivity.getSourceList(AllDebridSourceTask.getActivity(searcher)).sources.add(stream);


            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(AllDebridSourceTask.getActivity(searcher)));

            // sort the list by quality
            if (sharedPreferences.getBoolean("sortbyquality", true)){
                Collections.sort(MovieActivity.getSourceList(AllDebridSourceTask.getActivity(searcher)).sources, new NameComparator(this));
            }

            // sort the list by host name
            if (sharedPreferences.getBoolean("sortbyhost", true)) {
                // Collections.sort is stable, so when both preferences are on, this host sort
                // keeps the earlier name order within each host.
                Collections.sort(MovieActivity.getSourceList(AllDebridSourceTask.getActivity(searcher)).sources, new HostComparator(this));
            }

            // Notifying only after all sorts means the view redraws once, with the final order.
            MovieSourceList.getSourceAdapter().notifyDataSetChanged();

            //show the total source count
            MovieSourceList.getListLabel(MovieActivity.getSourceList(AllDebridSourceTask.getActivity(searcher))).setText(new StringBuffer().append(MovieSourceList.getSourceList(MovieActivity.getSourceList(AllDebridSourceTask.getActivity(searcher))).getCount()).append(" found").toString());

        }
    }


    /**
     * The constructor takes fileName before link, the reverse of their order in the StreamItem
     * built in run.
     */
    SourceSortTask(AllDebridSourceTask searcher, String fileName, String link)
    {
        this.searcher = searcher;
        this.fileName = fileName;
        this.link = link;
    }


}
