/*
 * Scrapes one index site for the current movie, follows a single host's links down to direct video
 * URLs, and posts each one with its size to the source list. It searches by title and picks the
 * result whose title contains "<title> (<year>)", then opens that page. For each hidden host list
 * that names the tested host and has a "?lk=" button, it asks the site's getlink endpoint for the
 * host page address. It reads that page's scripts for a "sources" array, takes the last entry,
 * connects to read the content length, and hands URL and size to addLink. A network failure on the
 * search or movie page ends the run with nothing added.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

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

/**
 * run() blocks on every network call and touches the list only through addLink.
 */
class LinkSearch implements Runnable {
    private final MovieActivity activity;
    
    LinkSearch(MovieActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getActivity(activity));
        // The user agent can be overridden in preferences; this default is used when the key is
        // absent.
        final String ua = prefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        final String mainPage = "5movies.to";
        final String urlSearch = "http://" + mainPage + "/" + "search.php?q=";
        final String urlStr = urlSearch + MovieActivity.getActivity(activity).movieTitle;
        
        String link = "";
        try {
            final Elements items = Jsoup.connect(urlStr).userAgent(ua).get().select("a");
            
            for (final Element item : items) {
                final String title = item.attr("title");
                final String links = item.attr("href");
                // Splitting movieYear on "-" keeps the part before the first dash, so a full
                // release date reduces to its year. Later matches overwrite link, so the last
                // matching anchor wins.
                if (title.contains(MovieActivity.getActivity(activity).movieTitle + " (" + MovieActivity.getActivity(activity).movieYear.split("-")[0] + ")")) {
                   link = "http:" + links;
                }
                
            }
            String url1;
            final String urlStr2 = link;
            
            // An empty link means no search result matched, and nothing more is fetched.
            if (!urlStr2.contentEquals("") && urlStr2 != null) {
                final Elements items2 = Jsoup.connect(urlStr2).userAgent(ua).get().select("ul.hidden");
                
                for (final Element item2 : items2) {
                    // Each hidden list describes one host entry; its link-button anchors hold the
                    // redirect address.
                    final Elements linkButtons = item2.select("li.link-button > a[href]");
                    if (item2.select("li.link-name").toString().contains("vidlox.me")
                            && linkButtons.attr("abs:href").toString().contains("?lk=")) {
                        url1 = linkButtons.attr("abs:href").toString();
                        // Keeps the text after the first '=', e.g. "...?lk=abc" gives "abc", the
                        // key sent to the getlink endpoint.
                        url1 = url1.substring((url1.indexOf("=") + 1));
                        final String vidlox = "http://" + mainPage + "/" + "getlink.php?Action=get&lk=";
                        final String urlStr3 = vidlox + url1;
                        // The getlink reply body is the host page address without a scheme, which
                        // is why "http:" is prepended next.
                        url1 = Jsoup.connect(urlStr3).userAgent(ua).get().body().text();
                        url1 = "http:" + url1;
                        // This request sets no user agent, so Jsoup's default is sent.
                        final Document doc3 = Jsoup.connect(url1).get();
                        doc3.select("head").first().select("title").first();
                        final String docTitle = doc3.title();
                        doc3.title();
                        final Elements items4 = doc3.select("script");
                        
                        for (final Element item3 : items4) {
                            final String txt = item3.data();
                            // The lazy group, with a dot that does not cross line breaks, captures
                            // the first bracketed list after "sources:" on a single line.
                            final Pattern pattern = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]");
                            final Matcher matcher = pattern.matcher(txt);
                            if (matcher.find()) {
                                final String result = matcher.group(1);
                                // lastIndexOf returns -1 when there is no comma, so adding 1 gives
                                // 0 and the whole group is used. With "x.mp4","y.mp4" the result
                                // is y.mp4 after trimming and stripping the quotes.
                                int lastindexofcomma = result.lastIndexOf(',');
                                lastindexofcomma += 1;
                                final String urlRedirected = result.substring(lastindexofcomma).trim().replace("\"", "");
                                try {
                                    final URL urlTest3 = new URL(urlRedirected);
                                    final URLConnection ucon = urlTest3.openConnection();
                                    // Connects only to read the Content-Length header;
                                    // getContentLength gives -1 when the server sends none.
                                    ucon.connect();
                                    final int file_size2 = ucon.getContentLength();
                                    Log.i("sasa", "file_size = " + file_size2);
                                    double file_size3 = file_size2;
                                    // Divides by 1024 to kilobytes, e.g. 536870912 bytes gives
                                    // 524288.0, shown as megabytes, "512.00 MB".
                                    file_size3 /= 1024.0;
                                    final DecimalFormat df = new DecimalFormat("0.00");
                                    String fileSize;
                                    // Anything above one kilobyte is shown in megabytes, e.g.
                                    // 1048576 bytes gives 1024.0 KB and "1.00 MB", while 512 bytes
                                    // gives 0.5 and "0.50 KB".
                                    if (file_size3 > 1) {
                                        fileSize = df.format(file_size3 / 1024.0) + " MB";
                                    }
                                    else {
                                        fileSize = df.format(file_size3) + " KB";
                                    }
                                    addLink(urlRedirected, fileSize, docTitle);
                                }
                                catch (IOException e2) {
                                    // A failure here skips only this script's link; the loop goes
                                    // on with the next script.
                                    e2.printStackTrace();
                                }
                                
                            }
                        }
                    }
                    
                }
            }
        }
        catch (IOException e) {
            
        }
    }
    
    /**
     * Only the size and URL go to SourceListUpdater, which runs on the UI thread because it
     * changes the adapter's list.
     */
    public void addLink(final String url, final String size, final String title) {
        MovieActivity.getActivity(activity).runOnUiThread(new SourceListUpdater(this, size, url));
    }
    
    /**
     * Lets SourceListUpdater reach the activity.
     */
    static MovieActivity getMovieActivity(LinkSearch search) {
        return search.activity;
    }
    
}
