/*
 * Finds a movie on the search site, resolves each link entry whose host name matches the filter to
 * a hoster URL, and reads that URL's Content-Length. It then sends the URL with a bearer token to
 * the API URL held by RealDebridActivationActivity. The request is queued on OkHttp with a
 * VidloxLinkCallback carrying the formatted size. That callback calls postResult on an OkHttp
 * thread, which posts a VidloxResultUpdater to the UI thread. Replies for different entries can
 * arrive in any order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.settings.RealDebridActivationActivity;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class VidloxSourceTask implements Runnable {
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
                // Looks for anchors whose title contains "Title (Year)", where the year is
                // releaseDate up to its first hyphen; the last such anchor sets newurl.
                if (title.contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(MovieActivity.getSourceList(activity).movieTitle).append(" (").toString()).append(MovieActivity.getSourceList(activity).releaseDate.split("-")[0]).toString()).append(")").toString())) {
                    newurl = new StringBuffer().append("http:").append(href).toString();
                }
            }
            // With no match, newurl is still empty and the run ends without posting anything.
            if (newurl != null && !newurl.contentEquals("")) {
                doc = Jsoup.connect(newurl).userAgent(useragent).get();
                for (Element element : doc.select("ul.hidden")) {
                    Elements e2 = element.select("li.link-button > a[href]");
                    // The filter tests the HTML of the link-name items, not only their visible
                    // text.
                    String hostName = element.select("li.link-name").toString();
                    if (hostName.contains("vidlox.me") && e2.attr("abs:href").toString().contains("?lk=")) {
                        // For an absolute href ending in "?lk=ab12", the id sent to the lookup is
                        // "ab12", the text after the first "=".
                        String url1 = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("getlink.php?Action=get&lk=").toString()).append(e2.attr("abs:href").toString().substring(e2.attr("abs:href").toString().indexOf("=") + 1)).toString();

                        Document doc4 = Jsoup.connect(url1).userAgent(useragent).get();
                        Element body = doc4.body();
                        String tvid = body.text();

                        // The lookup's body text, with http: put in front, becomes the hoster URL
                        // used for both the size check and the API request.
                        String surl = new StringBuffer().append("http:").append(tvid).toString();
                        Log.i("surl", tvid);

                        // A failure opening surl for its size skips only this entry, and no API
                        // request is sent for it.
                        try {
                            // The size comes from the Content-Length of surl itself. It is
                            // formatted as in the videobin task: 5,242,880 bytes shows "5.00 MB",
                            // and an unknown length shows "-0.00 KB".
                            final URL url2 = new URL(surl);
                            URLConnection conection = url2.openConnection();
                            conection.connect();
                            int file_size = conection.getContentLength();

                            Log.i("sasa", new StringBuffer().append("file_size = ").append(file_size).toString());
                            double kb = ((double) file_size) / 1024;
                            DecimalFormat df = new DecimalFormat("0.00");
                            String fileSizeInKB;
                            if (kb > 1) {
                                fileSizeInKB = df.format(kb / 1024).concat(" MB");
                            } else {
                                fileSizeInKB = df.format(kb).concat(" KB");
                            }
                            String fileSizeShowed = fileSizeInKB;

                            // The token is read for each entry from the key accesstoken1 of the
                            // private sharedPrefs file.
                            String token = MovieActivity.getSourceList(activity).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);

                            OkHttpClient httpClient = new OkHttpClient();
                            FormBody formBody = new FormBody.Builder()
                                    .add("link", surl)
                                    .add("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                                    .build();

                            // post() is called after get(), and OkHttp keeps the last method, so
                            // the API receives a POST with the link and token as both form fields
                            // and headers.
                            Request request = new Request.Builder()
                                    .header("User-Agent", "Morpheus")
                                    .header("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                                    .header("link", surl)
                                    .url(RealDebridActivationActivity.apiUrl)
                                    .get()
                                    .post(formBody)
                                    .build();

                            // enqueue returns at once, so the loop continues while the reply is
                            // pending.
                            httpClient.newCall(request).enqueue(new VidloxLinkCallback(VidloxSourceTask.this, fileSizeShowed));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } catch (IOException e) {

        }
    }

    /**
     * Runs on an OkHttp callback thread and only queues the updater, so the list is touched on the
     * UI thread.
     */
    public void postResult(String downlink, String vidName, String fileSizeShowed) {
        MovieActivity.getSourceList(activity).runOnUiThread(new VidloxResultUpdater(this, vidName, downlink));
    }

    VidloxSourceTask(MovieActivity activity) {
        this.activity = activity;
    }

    static MovieActivity getActivity(VidloxSourceTask vidloxSourceTask) {
        return vidloxSourceTask.activity;
    }
}
