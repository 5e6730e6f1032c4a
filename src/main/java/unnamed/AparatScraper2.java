/*
 * Runs off the UI thread to find an episode page on the episode site. It opens each host link
 * whose host name contains the aparat host and pulls stream URLs out of that page's player
 * scripts. The show page and the episode match work through the static fields on ShowSourceList,
 * in the same way as in the other scrapers. Each URL found is posted on its own to the UI thread
 * as an AparatSourcePoster, which adds it to the list. A failed host page skips only that host,
 * while a failure on the first two pages ends the run.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class AparatScraper2 implements Runnable {
    private final ShowSourceList sourceList;

    public AparatScraper2(ShowSourceList showSourceList) {
        this.sourceList = showSourceList;
    }

    /**
     * Static accessor that the poster uses to reach the source list this scraper fills.
     */
    static ShowSourceList getSourceList(AparatScraper2 aparatScraper2) {
        return aparatScraper2.sourceList;
    }

    @Override
    public void run() {
        String userAgent = PreferenceManager.getDefaultSharedPreferences(this.sourceList).getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String pageUrl = "https://www.watchepisodes4.com/" + ShowSourceList.getShowSlug();
        try {
            Iterator linkIterator = Jsoup.connect(pageUrl).userAgent(userAgent).get().select("a").iterator();
            String episodeUrl = "";
            // Find the link whose address contains the sNNeNN tag of the wanted episode
            while (linkIterator.hasNext()) {
                Element next = (Element) linkIterator.next();
                next.attr("title");
                ShowSourceList.setLinkHref(next.attr("href"));
                // Padding example: season 2 episode 7 gives the tag "s02e07", which is matched as
                // a substring of each href; the last match in page order is kept.
                ShowSourceList.setPaddedEpisode(String.format("%02d", Integer.valueOf(Integer.parseInt(ShowSourceList.getEpisodeNumber(this.sourceList).toString()))));
                ShowSourceList.setPaddedSeason(String.format("%02d", Integer.valueOf(Integer.parseInt(EpisodeList.seasonNumber.toString()))));
                if (ShowSourceList.getLinkHref().contains("s" + ShowSourceList.getPaddedSeason() + "e" + ShowSourceList.getPaddedEpisode())) {
                    episodeUrl = ShowSourceList.getLinkHref();
                }
            }
            // Proceeds only once an episode link has been found.
            if (!episodeUrl.contentEquals("") && episodeUrl != null) {
                Iterator hostIterator = Jsoup.connect(episodeUrl).get().select("a").iterator();
                while (hostIterator.hasNext()) {
                    Element next2 = (Element) hostIterator.next();
                    String hostName = next2.attr("data-hostname");
                    String actualLink = next2.attr("data-actuallink");
                    if (hostName.contains("aparat.cam")) {
                        try {
                            // Every script element on the host page is scanned, so more than one
                            // script can yield URLs.
                            Iterator scriptIterator = Jsoup.connect(actualLink).userAgent(userAgent).get().select("script").iterator();
                            while (scriptIterator.hasNext()) {
                                Element script = (Element) scriptIterator.next();
                                // Pull the player's "sources: [...]" list out of the script and collect its URLs
                                Matcher matcher = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]").matcher(script.data());
                                // group(1) is the text between the opening bracket and the first
                                // closing bracket, because the lazy .+? stops there.
                                if (matcher.find()) {
                                    // The URL pattern allows an optional leading parenthesis, so a
                                    // match can begin with "(".
                                    Matcher matcher2 = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]").matcher(matcher.group(1));
                                    while (matcher2.find()) {
                                        String group = matcher2.group();
                                        if (group.startsWith("(") && group.endsWith("m3u8")) {
                                            group = group.substring(1);
                                        }
                                        // A sources list holding two URLs therefore adds two
                                        // separate items.
                                        postLink(group);
                                    }
                                }
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    public void postLink(String link) {
        this.sourceList.runOnUiThread(new AparatSourcePoster(this, link));
    }
}
