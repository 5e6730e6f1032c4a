/*
 * Finds a movie on the search site, opens each link entry whose host name matches the filter,
 * loads the hoster page and pulls a direct media URL out of its player script. It then opens that
 * URL only to read its Content-Length, formats the size, and posts a VideobinResultUpdater to the
 * UI thread through postResult. Unlike the sibling tasks, it stores the search URL and search
 * document in static fields of MovieSourceList, which hold this run's values afterwards.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.sources.MovieSourceList;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class VideobinSourceTask implements Runnable {
    private final MovieActivity activity;

    @Override
    public void run() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(activity));
        String useragent = sharedPrefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        // The search URL is kept in MovieSourceList and read back on the next line, so the two
        // steps must stay in this order.
        MovieSourceList.setSearchUrl(new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("search.php?q=").toString()).append(MovieActivity.getSourceList(activity).movieTitle).toString());

        try {
            String newurl = "";
            // Any IOException from this fetch or from the detail and id fetches ends the whole
            // run, skipping any later link entries.
            MovieSourceList.setSearchDocument(Jsoup.connect(MovieSourceList.getSearchUrl()).userAgent(useragent).get());
            for (Element element : MovieSourceList.getSearchDocument().select("a")) {
                String title = element.attr("title");
                String href = element.attr("href");
                // Builds "Title (Year)" with the year taken from before the first hyphen of
                // releaseDate, so "Heat" and "1995-12-15" match titles containing "Heat (1995)";
                // the last match wins.
                if (title.contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(MovieActivity.getSourceList(activity).movieTitle).append(" (").toString()).append(MovieActivity.getSourceList(activity).releaseDate.split("-")[0]).toString()).append(")").toString())) {
                    newurl = new StringBuffer().append("http:").append(href).toString();
                }
            }
            if (newurl != null && !newurl.contentEquals("")) {
                Document doc2 = Jsoup.connect(newurl).userAgent(useragent).get();

                for (Element element : doc2.select("ul.hidden")) {
                    Elements e2 = element.select("li.link-button > a[href]");
                    String hostName = element.select("li.link-name").toString();
                    if (hostName.contains("videobin.co") && e2.attr("abs:href").toString().contains("?lk=")) {
                        // Takes the text after the first "=" of the absolute href as the link id.
                        String url1 = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("getlink.php?Action=get&lk=").toString()).append(e2.attr("abs:href").toString().substring(e2.attr("abs:href").toString().indexOf("=") + 1)).toString();

                        Document doc4 = Jsoup.connect(url1).userAgent(useragent).get();
                        Element body = doc4.body();
                        String tvid = body.text();

                        String surl = new StringBuffer().append("http:").append(tvid).toString();
                        Log.i("surl", tvid);
                        String vidName = "";

                        Document doc5 = Jsoup.connect(surl).userAgent(useragent).get();

                        Elements titleElements = doc5.select("head");
                        Element titleElement = titleElements.first();
                        Elements titleElements2 = titleElement.select("title");
                        Element titleElement2 = titleElements2.first();
                        vidName = doc5.title();

                        String downlink = "";
                        // Each script is searched, and a later match overwrites an earlier one, so
                        // the last script with a sources list decides downlink; with none,
                        // downlink stays empty.
                        Elements scripts = doc5.select("script");
                        for (Element script : scripts) {
                            String scriptData = script.data();
                            Matcher m2 = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]")
                                    .matcher(scriptData);
                            if (m2.find()) {
                                // take the last entry of the player's sources list
                                downlink = m2.group(1);
                                // For sources: ["a.m3u8","b.mp4"] the lazy group stops at the
                                // first ']' and is "a.m3u8","b.mp4", and the result is b.mp4
                                // without quotes.
                                downlink = downlink.substring(downlink.lastIndexOf(',') + 1).trim().replace("\"", "");
                            }
                        }

                        try {
                            // An empty downlink makes new URL throw MalformedURLException, which
                            // is an IOException, so that entry posts nothing and the loop goes on.
                            final URL url2 = new URL(downlink);
                            URLConnection conection = url2.openConnection();
                            // connect() opens the connection so that the response headers, and
                            // with them the length, are available; the body itself is never read.
                            conection.connect();
                            int file_size = conection.getContentLength();

                            Log.i("sasa", new StringBuffer().append("file_size = ").append(file_size).toString());
                            double kb = ((double) file_size) / 1024;
                            DecimalFormat df = new DecimalFormat("0.00");
                            String fileSizeInKB;
                            // Worked numbers: 5,242,880 bytes gives kb 5120.0, shown as "5.00 MB". A
                            // length of -1 takes the else branch and shows "-0.00 KB".
                            if (kb > 1) {
                                fileSizeInKB = df.format(kb / 1024).concat(" MB");
                            } else {
                                fileSizeInKB = df.format(kb).concat(" KB");
                            }

                            String fileSizeShowed = fileSizeInKB;
                            postResult(downlink, fileSizeShowed, vidName);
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
     * Runs on the scanning thread and only queues the updater, so the list is changed later on the
     * UI thread.
     */
    public void postResult(String downlink, String fileSizeShowed, String vidName) {
        MovieActivity.getSourceList(activity).runOnUiThread(new VideobinResultUpdater(this, fileSizeShowed, downlink));
    }

    VideobinSourceTask(MovieActivity activity) {
        this.activity = activity;
    }

    static MovieActivity getActivity(VideobinSourceTask videobinSourceTask) {
        return videobinSourceTask.activity;
    }
}
