/*
 * Follows the same search, movie-page and getlink flow as AparatScraper, keeping only rows whose
 * host cell mentions one specific host. It then extracts stream URLs from the sources array in the
 * player-page scripts. run blocks on network calls, so it must run off the UI thread, and results
 * reach the UI through addLink. There is no per-row try here, so one failed getlink or player
 * request ends the whole scrape through the outer catch.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

class ClipWatchingScraper implements Runnable
{
    private final MovieActivity activity;

    @Override
    public void run()
    {
        //set user agent
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MovieActivity.getSourceList(activity));
        // The useragent preference overrides the fixed browser string for every request.
        String userAgent = sharedPreferences.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String search_request = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("search.php?q=").toString()).append(MovieActivity.getSourceList(activity).movieName).toString();
        try
        {
            String videoUrl = "";
            Document document = Jsoup.connect(search_request).userAgent(userAgent).get();
            Element searchResult;
            for (Iterator<Element> iterator = document.select("a").iterator(); iterator.hasNext(); ) {
                searchResult = iterator.next();
                String title = searchResult.attr("title");
                String url = searchResult.attr("href");
                // For movieName Heat and release date 1995-12-15 the title must contain Heat
                // (1995). Later matching anchors overwrite earlier ones, so the last match wins.
                if (title.contains(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(MovieActivity.getSourceList(activity).movieName).append(" (").toString()).append(MovieActivity.getSourceList(activity).movieReleaseDate.split("-")[0]).toString()).append(")").toString()))
                    videoUrl = new StringBuffer().append("http:").append(url).toString();
            }


            if (!videoUrl.contentEquals("") && videoUrl != null) {
                document = Jsoup.connect(videoUrl).userAgent(userAgent).get();
                for (Iterator<Element> iterator = document.select("ul.hidden").iterator(); iterator.hasNext(); ) {
                    Element source = iterator.next();
                    Elements video = source.select("li.link-button > a[href]");
                    String host = source.select("li.link-name").toString();
                    // The host test searches the outer HTML of the link-name cells, and rows
                    // without an lk parameter are skipped.
                    if (host.contains("clipwatching.com") && video.attr("abs:href").toString().contains("?lk=")) {
                        String url = new StringBuffer().append(new StringBuffer().append("http://5movies.to/").append("getlink.php?Action=get&lk=").toString()).append(video.attr("abs:href").toString().substring(video.attr("abs:href").toString().indexOf("=") + 1)).toString();
                        //resolve the hoster link through the getlink page
                        String movie_id = Jsoup.connect(url).userAgent(userAgent).execute().body();
                        // The getlink response body, prefixed with http:, is the player page to
                        // fetch. It is also logged under the surl tag.
                        String surl = new StringBuffer().append("http:").append(movie_id).toString();
                        Log.i("surl", movie_id);
                        document = Jsoup.connect(surl).userAgent(userAgent).get();
                        Element h = document.select("head").first();
                        Element title = h.select("title").first();
                        String html = document.html();
                        //get js sources
                        Iterator iterator2 = document.select("script").iterator();
                        while (iterator2.hasNext()) {
                            Element script = (Element) iterator2.next();
                            String s = script.data();
                            // Lazily captures text from sources: [ up to the first closing
                            // bracket, and only the first such block per script is used.
                            Pattern jwPlayerPattern = Pattern.compile("sources\\s*:\\s*\\["+"(.+?)\\]");
                            Matcher matchPattern = jwPlayerPattern.matcher(s);
                            if(matchPattern.find()){
                                String newStr = matchPattern.group(1);
                                // Scans that block for each http, https, www or ftp URL, which may
                                // start with one opening parenthesis.
                                Pattern linkpattern = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]");
                                Matcher brackMatcher = linkpattern.matcher(newStr);
                                while (brackMatcher.find()) {
                                    String source2 = brackMatcher.group();
                                    // The parenthesis is stripped only for URLs ending in m3u8.
                                    if (source2.startsWith("(") && source2.endsWith("m3u8")) {
                                        source2 = source2.substring(1);
                                    }
                                    addLink(source2, html);
                                }
                            }
                        }
                    }
                }
            }

        }
        catch (IOException ignored) {}
    }

    public void addLink(String s, String quality)
    {
        // Posts a ClipWatchingResultTask carrying only s to the UI thread, so list mutation never
        // happens on the scraping thread.
        MovieActivity.getSourceList(activity).runOnUiThread(new ClipWatchingResultTask(this, s));
    }

    ClipWatchingScraper(MovieActivity mainactivity)
    {
        activity = mainactivity;
    }

    /**
     * Static accessor through which ClipWatchingResultTask reaches the activity.
     */
    static MovieActivity getActivity(ClipWatchingScraper clipWatchingScraper)
    {
        return clipWatchingScraper.activity;
    }
}
