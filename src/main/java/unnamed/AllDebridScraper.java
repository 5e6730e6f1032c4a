/*
 * Runs off the UI thread to find one episode's page on the episode site, read its host links,
 * unlock each matching link through the debrid API, and post each result to the UI thread. The
 * show page comes from ShowSourceList's slug, and the episode page URL is picked from its anchors.
 * Each anchor on the episode page carries a host name and the real link in data attributes. Unlock
 * results pass through fields on the ShowSourceList before postDownload wraps them in an
 * AllDebridResultPoster. An IOException on either page ends the run silently.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class AllDebridScraper implements Runnable {
    private final ShowSourceList sourceList;

    public AllDebridScraper(ShowSourceList showSourceList) {
        this.sourceList = showSourceList;
    }

    /**
     * Static accessor that the poster uses to reach the same source list this scraper fills.
     */
    static ShowSourceList getSourceList(AllDebridScraper allDebridScraper) {
        return allDebridScraper.sourceList;
    }

    @Override
    public void run() {
        // The user agent comes from settings, with a fixed desktop browser string as the default,
        // and is sent with each page fetch.
        String userAgent = PreferenceManager.getDefaultSharedPreferences(this.sourceList).getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String pageUrl = "https://www.watchepisodes4.com/" + ShowSourceList.getShowSlug();
        try {
            Iterator linkIterator = Jsoup.connect(pageUrl).userAgent(userAgent).get().select("a").iterator();
            String episodeUrl = "";
            // Find the link whose address contains the sNNeNN tag of the wanted episode
            while (linkIterator.hasNext()) {
                Element next = (Element) linkIterator.next();
                next.attr("title");
                ShowSourceList.setLinkHref(next.attr("href"));
                // Both numbers are zero-padded to two digits, so season 1 episode 5 gives the tag
                // "s01e05" and episode 12 stays "12"; a non-numeric value throws
                // NumberFormatException, which the IOException handler does not catch.
                ShowSourceList.setPaddedEpisode(String.format("%02d", Integer.valueOf(Integer.parseInt(ShowSourceList.getEpisodeNumber(this.sourceList).toString()))));
                ShowSourceList.setPaddedSeason(String.format("%02d", Integer.valueOf(Integer.parseInt(EpisodeList.seasonNumber.toString()))));
                if (ShowSourceList.getLinkHref().contains("s" + ShowSourceList.getPaddedSeason() + "e" + ShowSourceList.getPaddedEpisode())) {
                    episodeUrl = ShowSourceList.getLinkHref();
                }
            }
            // Continues only when some href matched; because the loop overwrites episodeUrl, the
            // last match in page order wins.
            if (!episodeUrl.contentEquals("") && episodeUrl != null) {
                Iterator hostIterator = Jsoup.connect(episodeUrl).userAgent(userAgent).get().select("a").iterator();
                while (hostIterator.hasNext()) {
                    Element next2 = (Element) hostIterator.next();
                    String hostName = next2.attr("data-hostname");
                    String actualLink = next2.attr("data-actuallink");
                    if (hostName.contains("vidlox.me")) {
                        String string = this.sourceList.getSharedPreferences("sharedPrefs", 0).getString("alldebridaccesstoken", null);
                        try {
                            // The link is URL-encoded as UTF-8 so that its own query characters
                            // stay inside the link parameter.
                            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.alldebrid.com/v4/link/unlock?agent=MorpheusTV&apikey=" + string + "&link=" + URLEncoder.encode(actualLink, "UTF-8")).openConnection();
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                            String readStream = ShowSourceList.readStream(this.sourceList, bufferedInputStream);
                            // The reply must hold a "data" object; optString gives an empty string
                            // for a missing field, and the poster skips an empty link.
                            JSONObject data = new JSONObject(readStream).getJSONObject("data");
                            this.sourceList.downloadLink = data.optString("link");
                            this.sourceList.fileName = data.optString("filename");
                            this.sourceList.lastHost = data.optString("host");
                        } catch (Exception e) {
                        }
                        // The values are read back from the fields on the source list rather than
                        // from locals, and this call sits outside the inner try, so it runs even
                        // when that try threw.
                        postDownload(this.sourceList.downloadLink, this.sourceList.fileName);
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Queues the pair for the UI thread; the poster's constructor takes the file name before the
     * link.
     */
    public void postDownload(String link, String fileName) {
        this.sourceList.runOnUiThread(new AllDebridResultPoster(this, fileName, link));
    }
}
