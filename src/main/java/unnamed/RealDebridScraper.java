/*
 * Runs off the UI thread to find an episode page on the episode site and, for each host link whose
 * host contains the vidlox host, to ask the unrestrict endpoint to unlock it. Episode matching
 * works as in the other scrapers. Requests are sent asynchronously with OkHttp. Each reply arrives
 * in a RealDebridUnlockCallback, which calls postDownload to hand the result to the UI thread. The
 * request body and the request pass through static setters on ShowSourceList between being built
 * and being enqueued.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class RealDebridScraper implements Runnable {
    private final ShowSourceList sourceList;

    public RealDebridScraper(ShowSourceList paramShowSourceList) {
        this.sourceList = paramShowSourceList;
    }

    /**
     * Static accessor that the poster uses to reach the source list this scraper fills.
     */
    static ShowSourceList getSourceList(RealDebridScraper paramRealDebridScraper) {
        return paramRealDebridScraper.sourceList;
    }

    @Override
    public void run() {
        // The user agent comes from settings, with a fixed desktop browser string as the default.
        String userAgent = PreferenceManager.getDefaultSharedPreferences(this.sourceList).getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String pageUrl = new StringBuffer().append("https://www.watchepisodes4.com/").append(ShowSourceList.getShowSlug()).toString();
        try {
            Iterator localIterator = Jsoup.connect(pageUrl).userAgent(userAgent).get().select("a").iterator();
            String episodeUrl = "";
            // Find the link whose address contains the sNNeNN tag of the wanted episode
            while (localIterator.hasNext()) {
                Element localFeedItem2 = (Element) localIterator.next();
                localFeedItem2.attr("title");
                ShowSourceList.setLinkHref(localFeedItem2.attr("href"));
                Object[] arrayOfObject1 = new Object[1];
                // Padding example: episode 9 of season 10 gives "s10e09"; parseInt throws
                // NumberFormatException on a non-numeric value, and only IOException is caught.
                arrayOfObject1[0] = new Integer(Integer.parseInt(ShowSourceList.getEpisodeNumber(this.sourceList).toString()));
                ShowSourceList.setPaddedEpisode(String.format("%02d", arrayOfObject1));
                Object[] arrayOfObject2 = new Object[1];
                arrayOfObject2[0] = new Integer(Integer.parseInt(EpisodeList.seasonNumber.toString()));
                ShowSourceList.setPaddedSeason(String.format("%02d", arrayOfObject2));
                if (ShowSourceList.getLinkHref().contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("s").append(ShowSourceList.getPaddedSeason()).toString()).append("e").toString()).append(ShowSourceList.getPaddedEpisode()).toString())) {
                    episodeUrl = ShowSourceList.getLinkHref();
                }
            }
            // Only a found episode link leads on; the run ends after this block either way.
            if (!episodeUrl.contentEquals("")) {
                if (episodeUrl != null) {
                    Iterator localIterator2 = Jsoup.connect(episodeUrl).userAgent(userAgent).get().select("a").iterator();
                    while (localIterator2.hasNext()) {
                        Element localFeedItem1 = (Element) localIterator2.next();
                        String hostName = localFeedItem1.attr("data-hostname");
                        String actualLink = localFeedItem1.attr("data-actuallink");
                        if (hostName.contains("vidlox.me")) {
                            // The token is read from the "sharedPrefs" file under accesstoken1 and
                            // sent as a Bearer credential; a missing token gives null, which
                            // StringBuffer appends as "null".
                            String accessToken = getSourceList(this).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
                            // A new OkHttpClient is created for each matching link.
                            OkHttpClient localHttpClient = new OkHttpClient();
                            ShowSourceList.setRequestBody(new FormBody.Builder().add("link", actualLink).add("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString()).build());
                            // Calling post after get replaces the method, so the request is a POST
                            // that carries the form body; the link and the token go in both the
                            // body and the headers.
                            ShowSourceList.setRequest(new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString()).addHeader("link", actualLink).url(RealDebridActivationActivity.unrestrictCheckUrl).get().post(ShowSourceList.getRequestBody()).build());
                            // enqueue returns at once, and the reply is handled on an OkHttp
                            // worker thread, so several links can be in flight at the same time.
                            localHttpClient.newCall(ShowSourceList.getRequest()).enqueue(new RealDebridUnlockCallback(this));
                        }
                    }
                }
                return;
            }
        } catch (IOException localIOException) {
        }
    }

    /**
     * Called from the callback's worker thread, it moves the result to the UI thread; the poster
     * takes the file name before the link.
     */
    public void postDownload(String link, String fileName) {
        this.sourceList.runOnUiThread(new RealDebridResultPoster(this, fileName, link));
    }
}
