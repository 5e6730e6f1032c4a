/*
 * Worker that finds the current episode's page on the watchepisodes4 show page, follows its
 * clipwatching host links, and pulls stream URLs out of the sources array in each host page's
 * scripts. Each URL is handed to postLink, which schedules an HlsSourceLoader on the
 * ShowSourceList's UI thread, so no list changes happen on this worker. The link href and the
 * padded season and episode are written into static state on ShowSourceList that the other
 * scrapers share. An IOException on the show or episode page ends the run silently; one on a host
 * page only skips that host.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Scraper that collects stream links from the scripts of clipwatching pages.
 */
public class ScriptSourceScraper implements Runnable {

    /**
     * Source list screen this scraper fills
     */
    private final ShowSourceList showSourceList;

    /**
     * Instantiates a new script source scraper.
     *
     * @param showSourceList the showSourceList
     */
    public ScriptSourceScraper(ShowSourceList showSourceList) {
        this.showSourceList = showSourceList;
    }

    @Override
    public void run() {
        String userAgent = PreferenceManager.getDefaultSharedPreferences(showSourceList).getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        // The show URL is the site root plus the slug held statically in ShowSourceList.
        String selectedSourceURL = "https://www.watchepisodes4.com/" + ShowSourceList.getShowSlug();

        try {
            String sourceURL = "";
            // Search for link
            for (Element link : (Iterable<Element>) Jsoup.connect(selectedSourceURL).userAgent(userAgent).get().select("a")) {
                link.attr("title");
                // The href goes into a static field on ShowSourceList and is read back through
                // getLinkHref in the match below.
                ShowSourceList.setLinkHref(link.attr("href"));
                Object[] episodeNumber = {new Integer(Integer.parseInt(ShowSourceList.getEpisodeNumber(showSourceList).toString()))};
                ShowSourceList.setPaddedEpisode((String.format("%02d", episodeNumber)));
                Object[] seasonNumber = {new Integer(Integer.parseInt(EpisodeList.seasonNumber.toString()))};
                ShowSourceList.setPaddedSeason((String.format("%02d", seasonNumber)));
                // Matches on the padded code, so season 3 episode 7 looks for "s03e07" anywhere in
                // the href.
                if (ShowSourceList.getLinkHref().contains("s" + ShowSourceList.getPaddedSeason() + "e" + ShowSourceList.getPaddedEpisode())){
                    sourceURL = ShowSourceList.getLinkHref();
                }
            }
            //Return for clipwatching source
            if (!sourceURL.contentEquals("") && sourceURL != null) {
                for (Element watchSeriesLogin : (Iterable<Element>) Jsoup.connect(sourceURL).userAgent(userAgent).get().select("a")) {
                    String hostName = watchSeriesLogin.attr("data-hostname");
                    String actuallink = watchSeriesLogin.attr("data-actuallink");
                    // Only anchors whose data-hostname contains clipwatching.com are followed, and
                    // their data-actuallink is fetched as the host page.
                    if (hostName.contains("clipwatching.com")) {
                        try {
                            for (Element mediaInfo : (Iterable<Element>) Jsoup.connect(actuallink)
                                    .userAgent(userAgent)
                                    .get()
                                    .select("script")){
                                String netmediainfodata = mediaInfo.data();
                                // Captures what lies inside a "sources: [ ... ]" entry; the
                                // non-greedy group stops at the first closing bracket, and only
                                // the first match in each script is used.
                                Pattern regex = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]");
                                Matcher matchpattern = regex.matcher(netmediainfodata);
                                if (matchpattern.find()) {
                                    String match = matchpattern.group(1);
                                    // Finds http, https, ftp or www URLs in the captured text,
                                    // each optionally preceded by an opening parenthesis.
                                    Matcher urlMatcher = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]").matcher(match);

                                    while (urlMatcher.find()) {
                                        String matchedURL = urlMatcher.group();
                                        // A leading parenthesis is stripped only when the URL ends
                                        // in m3u8; other matches are posted exactly as found.
                                        if (matchedURL.startsWith("(")&& matchedURL.endsWith("m3u8")) {
                                            matchedURL = matchedURL.substring(1);
                                        }
                                        postLink(matchedURL);
                                    }
                                }
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }

    }

    /**
     * Called from the worker, this only schedules the work; the HlsSourceLoader runs later on the
     * UI thread with this scraper as its owner.
     */
    public void postLink( String vidloxLink) {
        showSourceList.runOnUiThread(new HlsSourceLoader(this, vidloxLink));
    }

    /**
     * Static accessor that lets helper classes in the package reach the list screen; getSourceList
     * below returns the same object.
     */
    static ShowSourceList getShowSourceList(ScriptSourceScraper scraper) {
        return scraper.showSourceList;
    }

    static ShowSourceList getSourceList(ScriptSourceScraper scraper) {
        return scraper.showSourceList;
    }

}
