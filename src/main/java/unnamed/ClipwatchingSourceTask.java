/*
 * Scans the search site's detail page for a movie and resolves each link entry whose host name
 * matches the filter to a hoster URL. It sends that URL with a bearer token to the API URL held by
 * RealDebridActivationActivity. Each request is queued on OkHttp and answered by a
 * ClipwatchingLinkCallback on an OkHttp thread. The callback calls postResult, which posts a
 * ClipwatchingResultUpdater to the UI thread. Several requests may be in flight at once, and their
 * replies can arrive in any order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.settings.RealDebridActivationActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ClipwatchingSourceTask implements Runnable {
    private final MovieActivity activity;

    @Override
    public void run() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(activity));
        String useragent = sharedPrefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        String url = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("search.php?q=").toString()).append(MovieActivity.getSourceList(activity).movieTitle).toString();

        Document doc;
        String newurl = "";
        try {
            doc = Jsoup.connect(url).userAgent(useragent).get();
            for (Element element : doc.select("a")) {
                String title = element.attr("title");
                String href = element.attr("href");
                // Matches on "Title (Year)", where the year is the part of releaseDate before its
                // first hyphen; the last matching anchor wins because the loop never breaks.
                if (title.contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(MovieActivity.getSourceList(activity).movieTitle).append(" (").toString()).append(MovieActivity.getSourceList(activity).releaseDate.split("-")[0]).toString()).append(")").toString())) {
                    newurl = new StringBuffer().append("http:").append(href).toString();
                }
            }
            if (newurl != null && !newurl.contentEquals("")) {
                doc = Jsoup.connect(newurl).userAgent(useragent).get();
                for (Element element : doc.select("ul.hidden")) {
                    Elements e2 = element.select("li.link-button > a[href]");
                    // hostName is the HTML of the link-name items, so the filter also matches text
                    // inside their markup.
                    String hostName = element.select("li.link-name").toString();
                    if (hostName.contains("clipwatching.com") && e2.attr("abs:href").toString().contains("?lk=")) {
                        // The id is the text after the first "=" of the absolute href, so
                        // "?lk=ab12" gives "ab12".
                        String url1 = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("getlink.php?Action=get&lk=").toString()).append(e2.attr("abs:href").toString().substring(e2.attr("abs:href").toString().indexOf("=") + 1)).toString();

                        Document doc4 = Jsoup.connect(url1).userAgent(useragent).get();
                        Element body = doc4.body();
                        String tvid = body.text();

                        String surl = new StringBuffer().append("http:").append(tvid).toString();
                        Log.i("surl", tvid);


                        // The bearer token comes from the key accesstoken1 of the private
                        // sharedPrefs file.
                        String token = MovieActivity.getSourceList(activity).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);

                        OkHttpClient httpClient = new OkHttpClient();
                        FormBody formBody = new FormBody.Builder()
                                .add("link", surl)
                                .add("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                                .build();

                        // OkHttp keeps the last method set, so post() replaces the earlier get()
                        // and the call is a POST carrying the form body.
                        Request request = new Request.Builder()
                                .header("User-Agent", "Morpheus")
                                .header("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                                .header("link", surl)
                                .url(RealDebridActivationActivity.apiUrl)
                                .get()
                                .post(formBody)
                                .build();

                        // enqueue returns at once, so the loop moves on to the next entry before
                        // any reply is handled.
                        httpClient.newCall(request).enqueue(new ClipwatchingLinkCallback(ClipwatchingSourceTask.this));
                    }
                }
            }
        } catch (IOException e) {

        }
    }

    public void postResult(String downlink, String vidName) {
        MovieActivity.getSourceList(activity).runOnUiThread(new ClipwatchingResultUpdater(this, vidName, downlink));
    }

    ClipwatchingSourceTask(MovieActivity activity) {
        this.activity = activity;
    }

    static MovieActivity getActivity(ClipwatchingSourceTask clipwatchingSourceTask) {
        return clipwatchingSourceTask.activity;
    }
}
