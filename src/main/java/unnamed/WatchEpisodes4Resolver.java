/*
 * Finds an episode in two page fetches on a background thread. First the show page is scanned for
 * an anchor whose href contains the padded "sXXeYY" tag. Then that episode page is scanned for
 * anchors whose data-hostname names one particular hoster. Each matching anchor's data-actuallink
 * is posted asynchronously with the stored access token to the unrestrict address held by
 * RealDebridActivationActivity. RealDebridLinkCallback parses each reply and calls postResult,
 * which queues a RealDebridWatchEpisodesUpdater on the UI thread. An IOException on either fetch
 * ends that stage silently, and the padded season and episode strings are shared statics that this
 * class rewrites.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class WatchEpisodes4Resolver implements Runnable {

    /**
     * The activity that supplies preferences, the UI thread and the list that the updater fills.
     */
    private final ShowSourceList source;

    @Override
    public void run() {
        // Read the user-agent to use when fetching pages.
        SharedPreferences mPrefs = (PreferenceManager.getDefaultSharedPreferences(source));

        // Falls back to a fixed desktop browser string when the "useragent" preference is unset.
        String userAgent = mPrefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        // getShowSlug is appended to the site root as a relative path.
        String selectedLink = "https://www.watchepisodes4.com/" + (ShowSourceList.getShowSlug());

        // Stays "" when no anchor matches, and in that case the second fetch is skipped.
        String downloadLink = "";
        String fileUrl = "";
        try {
            // Fetch and parse the show page, looking for the episode's link.
            for (Element element2 : (Iterable<Element>) Jsoup.connect(selectedLink).userAgent(userAgent).get().getElementsByTag("a"))
            {
                element2.attr("title");

                // attr returns "" for an anchor without an href, and "" never contains the tag.
                fileUrl = element2.attr("href");

                Object[] objArray = new Object[1];
                objArray[0] = new Integer(Integer.parseInt((ShowSourceList.getEpisodeNumber(source)).toString()));
                // The padding is recomputed for every anchor with the same result each time:
                // season 3, episode 7 gives "03" and "07".
                ShowSourceList.setPaddedEpisode(String.format("%02d", objArray));
                Object[] objArray2 = new Object[1];
                objArray2[0] = new Integer(Integer.parseInt((EpisodeList.seasonNumber).toString()));
                ShowSourceList.setPaddedSeason(String.format("%02d", objArray2));


                // For season 3, episode 7 the tag is "s03e07"; each matching anchor overwrites the
                // previous one, so the last match on the page is used.
                if (fileUrl.contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("s").append(ShowSourceList.getPaddedSeason()).toString()).append("e").toString()).append(ShowSourceList.getPaddedEpisode()).toString()))
                    downloadLink = fileUrl;
            }

        } catch (IOException e) {

        }

        // An empty result means no episode anchor was found, so nothing is requested.
        if (downloadLink.contentEquals("") || downloadLink == null)
        {
            // Do nothing.
        }else {

            // An IOException while fetching the episode page ends the scan; requests that were
            // already enqueued still complete.
            try {
                String hostList = "";
                String stLink = "";

                // Fetch and parse the episode page.
                for (Element element : (Iterable<Element>) Jsoup.connect(downloadLink).userAgent(userAgent).get().getElementsByTag("a"))
                {
                    // attr gives "" when the attribute is absent, so such anchors fail the host
                    // check.
                    hostList = element.attr("data-hostname");
                    stLink = element.attr("data-actuallink");

                    // Each matching anchor starts its own request, so one page can produce several
                    // results, and each is posted separately.
                    if (hostList.contains("clipwatching.com")) {
                        SharedPreferences sharedPrefs = source.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                        // Read from the private "sharedPrefs" store on every match; the value is
                        // sent both as a header and as a form field.
                        String accessToken = sharedPrefs.getString("accesstoken1", null);

                        // Create a new HTTP client
                        OkHttpClient client = new OkHttpClient();

                        // Form body with the link and access token
                        FormBody formBody2 = new FormBody.Builder()
                                .add("link", stLink)
                                .add("Authorization", "Bearer " + accessToken)
                                .build();


                        // Bearer token i.e. access token; make the API call
                        client.newCall((new Request.Builder()).header("User-Agent", "Morpheus").header("Authorization", "Bearer " + accessToken).header("link", stLink).url(RealDebridActivationActivity.unrestrictCheckUrl).get().post(formBody2).build()).enqueue(new RealDebridLinkCallback(this));

                    }
                }

            } catch (IOException e) {

            }
        }
    }

    /**
     * Called on the HTTP client's callback thread; runOnUiThread moves the list update to the UI
     * thread, and the name is passed before the link to fit the updater's constructor.
     */
    public void postResult(String downloadLink, String fileName)
    {
        source.runOnUiThread(new RealDebridWatchEpisodesUpdater(this,fileName,downloadLink));
    }

    public WatchEpisodes4Resolver(ShowSourceList MovieView) {
        source = MovieView;
    }


    /**
     * Package-level access to the private activity, used by RealDebridWatchEpisodesUpdater.
     */
    static ShowSourceList getSource(WatchEpisodes4Resolver downloadTask) {
        return downloadTask.source;
    }




}
