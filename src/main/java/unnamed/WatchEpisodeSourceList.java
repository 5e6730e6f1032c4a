/*
 * Finds direct video links for the chosen episode: the show's watchepisodes4 page is searched for
 * the season-and-episode link, that episode page is scanned for vidlox.me host links, and each
 * host page's scripts are searched for a "sources" list. Each file found is sized over a URL
 * connection and passed to postLink, which runs WatchEpisodeVidloxTask on the UI thread. The href
 * and padded numbers pass through static ShowSourceList setters and getters, so they are shared
 * with other code using those fields.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Runs off the UI thread. It finds the season and episode link, opens each vidlox.me host page,
 * and posts the file of its "sources: [...]" array with its size.
 */
public class WatchEpisodeSourceList implements Runnable {

    /**
     * Supplies the preferences and the episode number, and its UI thread receives every result.
     */
    private final ShowSourceList showSourceList;

    public WatchEpisodeSourceList(ShowSourceList showSourceList) {
        this.showSourceList = showSourceList;
    }

    @Override
    public void run() {
        // The stored preference replaces the fixed desktop agent on the Jsoup requests; the size
        // request below does not send it.
        String userAgent = PreferenceManager.getDefaultSharedPreferences(showSourceList).getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String selectedSourceURL = "https://www.watchepisodes4.com/" + ShowSourceList.getShowSlug();

        try {
            // Left empty when no href matches, which skips the whole host stage.
            String sourceURL = "";
            // Search for link
            for (Element link : Jsoup.connect(selectedSourceURL).userAgent(userAgent).get().select("a")) {
                ShowSourceList.setLinkHref(link.attr("href"));
                // Formatted to at least two digits, so 3 becomes "03"; a non-numeric value throws
                // NumberFormatException, which the IOException handlers below do not catch.
                Object[] episodeNumber = {Integer.parseInt(ShowSourceList.getEpisodeNumber(showSourceList).toString())};
                ShowSourceList.setPaddedEpisode((String.format("%02d", episodeNumber)));
                Object[] seasonNumber = {Integer.parseInt(EpisodeList.seasonNumber.toString())};
                ShowSourceList.setPaddedSeason((String.format("%02d", seasonNumber)));
                // A later match overwrites an earlier one, so the last matching link is used.
                if (ShowSourceList.getLinkHref().contains("s" + ShowSourceList.getPaddedSeason() + "e" + ShowSourceList.getPaddedEpisode())) {
                    // For season 2, episode 10 the href must contain "s02e10".
                    sourceURL = ShowSourceList.getLinkHref();
                }
            }
            //Return for vidlox.me source
            if (!sourceURL.contentEquals("")) {
                for (Element hostLink : Jsoup.connect(sourceURL).userAgent(userAgent).get().select("a")) {
                    String hostName = hostLink.attr("data-hostname");
                    String actuallink = hostLink.attr("data-actuallink");
                    // A substring test on data-hostname; a missing attribute reads as "" and never
                    // matches.
                    if (hostName.contains("vidlox.me")) {
                        // Scoped to one host, so a failed host page skips only that host.
                        try {
                            for (Element mediaInfo : Jsoup.connect(actuallink).userAgent(userAgent).get().select("script")) {
                                // The lazy group stops at the first "]", so group 1 holds only the
                                // first bracketed list after "sources:".
                                Matcher matchpattern = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]").matcher(mediaInfo.data());
                                if (matchpattern.find()) {
                                    // take the last entry of the player's sources list
                                    String downlink = matchpattern.group(1);
                                    // Example: the body "lo.mp4", "hi.mp4" leaves hi.mp4. With no
                                    // comma the whole body is kept, because -1 + 1 is 0.
                                    downlink = downlink.substring(downlink.lastIndexOf(',') + 1).trim().replace("\"", "");
                                    try {
                                        URLConnection conection = new URL(downlink).openConnection();
                                        conection.connect();
                                        // Only Content-Length is read, and it is -1 when the
                                        // server sends no such header.
                                        int file_size = conection.getContentLength();
                                        Log.i("sasa", "file_size = " + file_size);
                                        double kb = ((double) file_size) / 1024;
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        String fileSizeInKB;
                                        // Above 1 KB the size is shown in MB: 5,242,880 bytes give
                                        // "5.00 MB", 2,048 bytes give "0.00 MB" and 512 bytes give
                                        // "0.50 KB".
                                        if (kb > 1) {
                                            fileSizeInKB = df.format(kb / 1024).concat(" MB");
                                        } else {
                                            fileSizeInKB = df.format(kb).concat(" KB");
                                        }
                                        postLink(fileSizeInKB, downlink);
                                    } catch (IOException e) {
                                        // A malformed URL or failed connection loses only this
                                        // link; the loops carry on.
                                        e.printStackTrace();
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
     * The source list is changed only on the UI thread, so the link is handed over there.
     */
    public void postLink(String fileSize, String link) {
        showSourceList.runOnUiThread(new WatchEpisodeVidloxTask(this, fileSize, link));
    }

    /**
     * Lets package code that only holds this task reach the private activity.
     */
    static ShowSourceList getSourceList(WatchEpisodeSourceList scraper) {
        return scraper.showSourceList;
    }

}
