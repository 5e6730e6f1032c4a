/*
 * Finds an episode's page on a listing site, unlocks each download link on it through a remote
 * unlock API, and hands every result to the UI thread; run() is meant for a background thread
 * because it does blocking network reads. The page address is built from the static show title,
 * the static season number and the activity's episode number. For each download entry, the link is
 * cut out of its HTML, sent to the API with the stored key, and the reply's link, filename and
 * host are written into the activity's shared stream fields. postResult then queues an
 * AllDebridSwatchUpdater with those values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class AllDebridSwatchResolver implements Runnable {

    /**
     * The activity that supplies preferences, the shared stream fields and the UI thread; fixed by
     * the constructor.
     */
    private final ShowSourceList source;

    @Override
    public void run() {
        // Read the user-agent to use when fetching pages.
        SharedPreferences mPrefs = (PreferenceManager.getDefaultSharedPreferences(source));

        // Falls back to a fixed desktop browser string when the "useragent" preference is unset.
        String userAgent = mPrefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        // Builds "<title> s<season> e<episode>", turns every space into an underscore and
        // lowercases it; title "Big Show", season 2, episode 5 gives the path "big_show_s2_e5",
        // with no zero padding.
        String selectedLink = ("https://www1.swatchseries.to/episode/" + (new StringBuffer()).append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(SeasonList.showTitle).append(" s").toString()).append(EpisodeList.seasonNumber).toString()).append(" e").toString()).append(ShowSourceList.getEpisodeNumber(source)).toString()).replace(" ", "_").toLowerCase();

        String url = (new StringBuffer().append(selectedLink)).append(".html").toString();

        // fileLink first holds an entry's raw HTML and is then overwritten with the link cut from
        // it.
        String fileLink = "";
        String fileUrl = "";
        // Only an IOException from the page fetch is caught here, and it ends the loop after
        // whatever was already posted.
        try {

            // Fetch and parse the episode page.
            for (Element element : (Iterable<Element>) Jsoup.connect(url).userAgent(userAgent).get().getElementsByClass("download_link_clipwatching.com "))
            {
                // Takes the first "deletelinks" child, drops the first 65 characters of its html,
                // then cuts at the first "'))". An entry without that child, shorter html or no
                // marker is skipped, so the remaining entries are still unlocked.
                try {
                    Element element2 = (Element) element.getElementsByClass("deletelinks").get(0);

                    fileLink = element2.html();

                    fileUrl = (fileLink.substring(65));

                    // If the text from character 65 onward reads "abc')); x", the link becomes
                    // "abc"; a missing marker makes indexOf return -1, and substring then throws
                    // the exception caught below.
                    fileLink = fileUrl.substring(0, fileUrl.indexOf("'))"));
                } catch (IndexOutOfBoundsException e) {
                    continue;
                }

                SharedPreferences sharedPrefs = source.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                String accessToken = sharedPrefs.getString("alldebridaccesstoken", null);

                try {
                    String apiLink = "https://api.alldebrid.com/v4/link/unlock?agent=MorpheusTV" + "&apikey=" + accessToken + "&link=" + URLEncoder.encode(fileLink, "UTF-8");

                    URL u = new URL(apiLink);
                    HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
                    // getInputStream throws an IOException for HTTP error statuses, which the
                    // catch below swallows.
                    BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());

                    String result = ShowSourceList.readStream(source, in);

                    JSONObject jsonObject = new JSONObject(result);

                    // getJSONObject throws when "data" is absent, so the shared fields keep their
                    // earlier values.
                    JSONObject data_object = jsonObject.getJSONObject("data");

                    // optString returns "" for a missing key, and the updater drops entries whose
                    // link is empty.
                    source.streamLink = data_object.optString("link");
                    source.streamFileName = data_object.optString("filename");
                    source.streamHost = data_object.optString("host");

                }
                catch (Exception e){
                }

                // Runs whether or not the unlock succeeded, passing whatever the shared fields
                // hold at this moment.
                postResult(source.streamLink, source.streamFileName);

            }

        } catch (IOException e) {

        }
    }

    /**
     * Callable from the worker thread, because runOnUiThread queues the update on the UI thread;
     * the updater's constructor takes the name before the link, so the arguments swap places here.
     */
    public void postResult(String downloadLink, String fileName)
	{
        source.runOnUiThread(new AllDebridSwatchUpdater(this, fileName, downloadLink));
	}

    public AllDebridSwatchResolver(ShowSourceList showSourceList) {
        source = showSourceList;
    }

    /**
     * Package-level access to the private activity, used by AllDebridSwatchUpdater.
     */
    static ShowSourceList getSource(AllDebridSwatchResolver resolver) {
        return resolver.source;
    }
}
