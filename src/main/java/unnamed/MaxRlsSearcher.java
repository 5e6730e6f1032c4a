/*
 * Runs on the source executor to read a release feed for the current movie. For each enclosure it
 * queues an asynchronous unrestrict request authorized with the stored accesstoken1 token. Replies
 * arrive in MaxRlsResponseHandler, which calls addLink, and addLink posts a MaxRlsLinkAdder to the
 * UI thread. MovieActivity starts this searcher only when that token is non-empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.MovieSourceList;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

class MaxRlsSearcher implements Runnable {
    private final MovieActivity owner;

    @Override
    public void run() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(owner));
        final String agent = sharedPreferences.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        // The year is the text before the first '-' of the release date. The URL lives in a static
        // on MovieSourceList that the other searchers also set.
        MovieSourceList.setFeedUrl("http://max-rls.com/search/" + MovieActivity.getSourceList(owner).movieName + " " + MovieActivity.getSourceList(owner).movieReleaseDate.split("-")[0] + "/" + "feed");
        try {
            // The first fetch stores the feed as an HTML page. The second parses it as XML, so
            // that the enclosure elements can be selected.
            MovieSourceList.setFeedPage(Jsoup.connect(MovieSourceList.getFeedUrl()).userAgent(agent).get());
            for (Element element : (Iterable<Element>) Jsoup.connect(MovieSourceList.getFeedUrl())
                    .userAgent(agent)
                    .parser(Parser.xmlParser())
                    .ignoreContentType(true)
                    .get()
                    .select("enclosure")) {
                final String downloadUrl = element.attr("url").toString();
                // Removes the last path segment, e.g. ".../abc/file.mkv" becomes ".../abc". The
                // url must contain a '/', or substring throws.
                final String isolateUrl = downloadUrl.substring(0, downloadUrl.lastIndexOf('/'));

                final SharedPreferences sharedPrefs = MovieActivity.getSourceList(owner).getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                final String accessToken = sharedPrefs.getString("accesstoken1", null);
                // A new client is built for each enclosure.
                OkHttpClient client = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("link", isolateUrl)
                        .add("Authorization", "Bearer " + accessToken)
                        .build();
                // The later post(formBody) replaces the GET set before it, so the request goes out
                // as a POST. It carries the link and the bearer token both as headers and as form
                // fields. enqueue returns at once, so replies can arrive after the loop ends and
                // in any order.
                client.newCall(
                        new Request.Builder()
                                .header("User-Agent", "Morpheus")
                                .header("Authorization", "Bearer " + accessToken)
                                .header("link", isolateUrl)
                                .url(RealDebridActivationActivity.unrestrictCheckUrl)
                                .get()
                                .post(formBody)
                                .build())
                        .enqueue(new MaxRlsResponseHandler(this));
            }
        } catch (IOException ignored) {
        }
    }

    public void addLink(final String url, final String title, final String host) {
        // Argument order matters: the adder takes title before link.
        MovieActivity.getSourceList(owner).runOnUiThread(new MaxRlsLinkAdder(this,title,url,host));
    }

    MaxRlsSearcher(final MovieActivity owner) {
        this.owner = owner;
    }

    static MovieActivity getOwner(final MaxRlsSearcher searcher) {
        return searcher.owner;
    }
}
