/*
 * Worker that finds the current episode's page on watchepisodes4 and, for each clipwatching host
 * link on it, asks the AllDebrid unlock API for a direct download link. The response's link, file
 * name and host are stored in fields of the ShowSourceList. postSourceToUi then posts an
 * AddSourceTask, which filters the link and inserts it on the UI thread. The page lookup matches
 * ScriptSourceScraper's, including writing the padded season and episode into ShowSourceList's
 * static state. An IOException while fetching either page ends the run silently.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * The type Watch episodes scraper.
 */
public class WatchEpisodesScraper implements Runnable {

    /**
     * Source list screen this scraper fills
     */
    private final ShowSourceList showSourceList;

    public WatchEpisodesScraper(ShowSourceList showSourceList) {
        this.showSourceList = showSourceList;
    }

    @Override
    public void run() {
        String userAgent = PreferenceManager.getDefaultSharedPreferences(showSourceList).getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String selectedSourceURL = "https://www.watchepisodes4.com/" + ShowSourceList.getShowSlug();

        try {
            String sourceURL = "";
            // Search for link
            for (Element link : (Iterable<Element>) Jsoup.connect(selectedSourceURL).userAgent(userAgent).get().select("a")) {
                link.attr("title");
                String linkURL = link.attr("href");
                Object[] episodeNumber = {new Integer(Integer.parseInt(ShowSourceList.getEpisodeNumber(showSourceList).toString()))};
                ShowSourceList.setPaddedEpisode((String.format("%02d", episodeNumber)));
                Object[] seasonNumber = {new Integer(Integer.parseInt(EpisodeList.seasonNumber.toString()))};
                ShowSourceList.setPaddedSeason((String.format("%02d", seasonNumber)));
                if (linkURL.contains("s" + ShowSourceList.getPaddedSeason() + "e" + ShowSourceList.getPaddedEpisode())){
                    sourceURL = linkURL;
                }
            }
            //Return for clipwatching source
            if (!sourceURL.contentEquals("") && sourceURL != null) {
                for (Element watchSeriesLogin : (Iterable<Element>) Jsoup.connect(sourceURL).userAgent(userAgent).get().select("a")) {
                    String hostName = watchSeriesLogin.attr("data-hostname");
                    String actuallink = watchSeriesLogin.attr("data-actuallink");

                    if (hostName.contains("clipwatching.com")) {
                        SharedPreferences sharedPreferences = showSourceList.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                        // The token comes from the private "sharedPrefs" store rather than the
                        // default preferences, and it is null when none has been saved.
                        String alldebridtoken = sharedPreferences.getString("alldebridaccesstoken", null);
                        try {
                            // The host page URL is URL-encoded as UTF-8 so that it travels as a
                            // single query parameter.
                            URL Alldbrid = new URL("https://api.alldebrid.com/v4/link/unlock?agent=YOUR_AGENT_NAME&apikey=" + alldebridtoken + "&link=" + URLEncoder.encode(actuallink, "UTF-8"));
                            HttpURLConnection urlConnection = (HttpURLConnection) Alldbrid.openConnection();
                            BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                            String orginDA = ShowSourceList.readStream(showSourceList, inputStream);
                            // The response must be a JSON object with a "data" object inside;
                            // optString returns an empty string for any missing key.
                            JSONObject JsonObjInit = new JSONObject(orginDA).getJSONObject("data");
                            showSourceList.downloadLink = JsonObjInit.optString("link");
                            showSourceList.fileName = JsonObjInit.optString("filename");
                            showSourceList.lastHost = JsonObjInit.optString("host");
                        } catch (Exception Others) {
                            // On failure the fields keep their previous values
                        }
                        // This runs even when the request failed, so it posts whatever
                        // downloadLink and fileName the screen already held.
                        postSourceToUi(showSourceList.downloadLink, showSourceList.fileName);
                    }
                }
            }
        } catch (IOException ignored) {
        }

    }

    /**
     * This only schedules the add; AddSourceTask reaches this scraper's screen through
     * getShowSourceList.
     */
    public void postSourceToUi( String sourceLink, String fileName) {
        showSourceList.runOnUiThread(new AddSourceTask(this, fileName, sourceLink));
    }

    /**
     * Static accessor that AddSourceTask uses to reach the list screen from its owner.
     */
    static ShowSourceList getShowSourceList(WatchEpisodesScraper scraper) {
        return scraper.showSourceList;
    }

}
