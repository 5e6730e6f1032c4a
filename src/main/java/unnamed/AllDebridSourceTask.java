/*
 * Finds a movie on the search site, opens each link entry whose host name matches the filter,
 * resolves it to a hoster URL, and asks an unlock API for a direct download link, all on the
 * calling thread. The unlock reply is stored in fields of the shared screen returned by
 * MovieActivity.getSourceList. postResult then hands those fields to a SourceSortTask on the UI
 * thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class AllDebridSourceTask implements Runnable {
    private final MovieActivity activity;

    @Override
    public void run() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(activity));
        // A user agent saved in the default preferences overrides the built-in one, and every page
        // fetch below sends it.
        String useragent = sharedPrefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        String url = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("search.php?q=").toString()).append(MovieActivity.getSourceList(activity).movieTitle).toString();

        Document doc;
        String newurl = "";
        try {
            doc = Jsoup.connect(url).userAgent(useragent).get();
            for (Element element : doc.select("a")) {
                String title = element.attr("title");
                String href = element.attr("href");
                // Builds "Title (Year)" from movieTitle and the text before the first hyphen of
                // releaseDate, so "Heat" with "1995-12-15" gives "Heat (1995)". The loop never
                // breaks, so the last anchor whose title contains that text sets newurl.
                if (title.contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(MovieActivity.getSourceList(activity).movieTitle).append(" (").toString()).append(MovieActivity.getSourceList(activity).releaseDate.split("-")[0]).toString()).append(")").toString())) {
                    newurl = new StringBuffer().append("http:").append(href).toString();
                }
            }
            if (newurl != null && !newurl.contentEquals("")) {
                doc = Jsoup.connect(newurl).userAgent(useragent).get();
                for (Element element : doc.select("ul.hidden")) {
                    Elements e2 = element.select("li.link-button > a[href]");
                    String hostName = element.select("li.link-name").toString();
                    if (hostName.contains("clipwatching.com") && e2.attr("abs:href").toString().contains("?lk=")) {
                        // The link id is everything after the first "=" of the absolute href, so a
                        // href ending in "?lk=ab12" yields "ab12".
                        String url1 = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("getlink.php?Action=get&lk=").toString()).append(e2.attr("abs:href").toString().substring(e2.attr("abs:href").toString().indexOf("=") + 1)).toString();

                        Document doc4 = Jsoup.connect(url1).userAgent(useragent).get();
                        Element body = doc4.body();
                        // The body text of the id lookup is treated as an address without a
                        // scheme, and http: is put in front of it.
                        String tvid = body.text();

                        String surl = new StringBuffer().append("http:").append(tvid).toString();
                        Log.i("surl", tvid);
                        // The unlock key comes from the private preferences file sharedPrefs, not
                        // from the default preferences read above.
                        String token = MovieActivity.getSourceList(activity).getSharedPreferences("sharedPrefs", 0).getString("alldebridaccesstoken", null);
                        try {
                            URL allDebridUrl = new URL(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.alldebrid.com/v4/link/unlock?agent=MorpheusTV&apikey=").append(token).toString()).append("&link=").toString()).append(URLEncoder.encode(surl, "UTF-8")).toString());
                            HttpURLConnection urlConnection = (HttpURLConnection) allDebridUrl.openConnection();
                            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                            String response = MovieActivity.readStream(activity, inputStream);

                            JSONObject obj = new JSONObject(response);
                            // optString gives an empty string for an absent link, filename or
                            // host, while a missing data object throws into the empty catch below.
                            JSONObject link = obj.getJSONObject("data");
                            MovieActivity.getSourceList(activity).downloadLink = link.optString("link");
                            MovieActivity.getSourceList(activity).fileName = link.optString("filename");
                            MovieActivity.getSourceList(activity).hostName = link.optString("host");
                        } catch (Exception e) {

                        }
                        // Runs whether or not the unlock succeeded and reads the shared fields
                        // rather than locals, so it posts whatever they hold at that moment.
                        postResult(MovieActivity.getSourceList(activity).downloadLink, MovieActivity.getSourceList(activity).fileName);
                    }
                }
            }
        } catch (IOException e) {

        }
    }

    public void postResult(String downlink, String vidName) {
        MovieActivity.getSourceList(activity).runOnUiThread(new SourceSortTask(this, vidName, downlink));
    }

    AllDebridSourceTask(MovieActivity activity) {
        this.activity = activity;
    }

    static MovieActivity getActivity(AllDebridSourceTask allDebridSourceTask) {
        return allDebridSourceTask.activity;
    }
}
