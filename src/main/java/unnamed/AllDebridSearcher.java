/*
 * Runs on the source executor to read a release feed for the current movie and unlock each listed
 * download with the stored all-debrid access token. Every result is posted to the UI thread as an
 * AllDebridLinkAdder. Each unlock reply is written into the shared sourceList fields unlockedLink,
 * unlockedFileName and lastHost. addLink then reads those fields back, so they carry each result
 * from the network step to the posting step. The loop handles one entry at a time, because each
 * unlock request is synchronous.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.MovieSourceList;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

class AllDebridSearcher implements Runnable {
    private final MovieActivity owner;

    @Override
    public void run() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(owner));
        final String agent = sharedPreferences.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        // The year is the text before the first '-' of the release date, so "2019-05-01" gives
        // "2019". The URL is kept in a static on MovieSourceList that the other searchers also
        // set.
        MovieSourceList.setFeedUrl("http://max-rls.com/search/" + MovieActivity.getSourceList(owner).movieName + " " + MovieActivity.getSourceList(owner).movieReleaseDate.split("-")[0] + "/" + "feed");
        try {
            // The feed is fetched twice. The first fetch stores it as an HTML page on
            // MovieSourceList. The second uses the XML parser, so that its enclosure elements can
            // be walked.
            MovieSourceList.setFeedPage(Jsoup.connect(MovieSourceList.getFeedUrl()).userAgent(agent).get());
            for (Element element : (Iterable<Element>) Jsoup.connect(MovieSourceList.getFeedUrl())
                    .userAgent(agent)
                    .parser(Parser.xmlParser())
                    .ignoreContentType(true)
                    .get()
                    .select("enclosure")) {
                final String downloadUrl = element.attr("url").toString();
                // Drops the last path segment, e.g. ".../abc/file.mkv" becomes ".../abc". The url
                // must contain a '/', or substring throws.
                final String isolateUrl = downloadUrl.substring(0, downloadUrl.lastIndexOf('/'));
                final String accessToken = MovieActivity.getSourceList(owner).getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("alldebridaccesstoken", null);
                try {
                    // The link is encoded as one query value. The reply's "data" object carries
                    // link, filename and host, and optString turns a missing key into "".
                    final URL url = new URL("https://api.alldebrid.com/v4/link/unlock?agent=MorpheusTV&apikey=" + accessToken + "&link=" + URLEncoder.encode(isolateUrl, "UTF-8"));
                    final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    final InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    String jsonInput = owner.readStream(in);
                    final JSONObject parentObject = new JSONObject(jsonInput).getJSONObject("data");
                    MovieActivity.getSourceList(owner).unlockedLink = parentObject.optString("link");
                    MovieActivity.getSourceList(owner).unlockedFileName = parentObject.optString("filename");
                    MovieActivity.getSourceList(owner).lastHost = parentObject.optString("host");
                } catch (Exception ignored) {}
                addLink(MovieActivity.getSourceList(owner).unlockedLink,MovieActivity.getSourceList(owner).unlockedFileName,MovieActivity.getSourceList(owner).lastHost);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Moves the work to the UI thread, because the adder changes the adapter's list and views.
     */
    public void addLink(final String url, final String title, final String host) {
        MovieActivity.getSourceList(owner).runOnUiThread(new AllDebridLinkAdder(this,title,url,host));
    }

    AllDebridSearcher(final MovieActivity owner) {
        this.owner = owner;
    }

    static MovieActivity getOwner(final AllDebridSearcher searcher) {
        return searcher.owner;
    }
}
