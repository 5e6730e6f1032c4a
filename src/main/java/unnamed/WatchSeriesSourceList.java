/*
 * Finds direct video links for the chosen episode on swatchseries. The episode URL is built from
 * the show title, season and episode, and each vidlox.me row's "deletelinks" HTML gives a
 * player-page link. Each player page's scripts are searched for a "sources" list, and its last
 * entry is sized and posted through WatchSeriesVidloxTask on the UI thread. An IOException on the
 * episode page ends the task; one on a player page skips only that row.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Runs off the UI thread. It opens the episode's swatchseries page, follows each vidlox.me link to
 * its player page, and posts every file found there with its size.
 */
public class WatchSeriesSourceList implements Runnable {

	/**
	 * Supplies the preferences and the episode number, and runs each posted result on its UI
	 * thread.
	 */
	private final ShowSourceList activity;

    public WatchSeriesSourceList(ShowSourceList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

	    // Unpadded, spaces become underscores, all lower case: "Show Name", season 1, episode 3
	    // give "show_name_s1_e3".
	    String swatchSeriesQuery = (SeasonList.showTitle + " s" + EpisodeList.seasonNumber + " e" + ShowSourceList.getEpisodeNumber(activity)).replace(" ", "_").toLowerCase();
		final SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(activity);
        // The stored preference replaces the fixed desktop agent; it goes only on the Jsoup
        // requests.
        String userAgent = preferences.getString("useragent",
            "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        try {
            for (Element episodeItem : Jsoup.connect("https://www1.swatchseries" + ".to/episode/" + swatchSeriesQuery + ".html").userAgent(userAgent).get().getElementsByClass("download_link_vidlox.me ")) {
                String streamUrl;
                // Drops the first 65 characters; the link then runs up to the first "'))". A chunk
                // without a "deletelinks" child, shorter than that or without "'))" is skipped, so
                // the remaining links are still tried.
                try {
                    String streamUrlItemChunk = episodeItem.getElementsByClass("deletelinks").get(0).html();
                    streamUrlItemChunk = streamUrlItemChunk.substring(65);
                    streamUrl = streamUrlItemChunk.substring(0, streamUrlItemChunk.indexOf("'))"));
                } catch (IndexOutOfBoundsException e) {
                    continue;
                }
                try {
                    // A player page that fails to load skips this row only, since the empty catch
                    // lets the loop continue.
                    Document streamAttributes = Jsoup.connect(streamUrl).userAgent(userAgent).get();
                    for (Element playerScript : streamAttributes.getElementsByTag("script")) {
                        // The lazy group ends at the first "]", so each script gives at most its
                        // first bracketed list after "sources:".
                        Matcher m = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]").matcher(playerScript.data());
                        if (m.find()) {
                            // take the last entry of the player's sources list
                            String downlink = m.group(1);
                            // Example: the body "a.mp4", "b.mp4" leaves b.mp4. Without a comma the
                            // whole body is kept.
                            downlink = downlink.substring(downlink.lastIndexOf(',') + 1).trim().replace("\"", "");
                            try {
                                URLConnection conection = new URL(downlink).openConnection();
                                conection.connect();
                                int file_size = conection.getContentLength();
                                Log.i("sasa", "file_size = " + file_size);
                                double kb = ((double) file_size) / 1024;
                                DecimalFormat df = new DecimalFormat("0.00");
                                String fileSizeInKB;
                                // Above 1 KB the size is shown in MB: 5,242,880 bytes give "5.00
                                // MB", 2,048 bytes give "0.00 MB" and 512 bytes give "0.50 KB".
                                if (kb > 1) {
                                    fileSizeInKB = df.format(kb / 1024).concat(" MB");
                                } else {
                                    fileSizeInKB = df.format(kb).concat(" KB");
                                }
                                postLink(fileSizeInKB, downlink);
                            } catch (IOException e) {
                                // A malformed URL or failed connection loses only this link.
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IOException e) {

                }
            }
        } catch (IOException e) {
        }

    }

	/**
	 * The list and its views may only change on the UI thread, hence runOnUiThread.
	 */
	public void postLink(String fileSize, String link) {

		activity.runOnUiThread(new WatchSeriesVidloxTask(this, fileSize, link));

    }

    /**
     * Gives package code that holds only this task access to the private activity.
     */
    static ShowSourceList getSourceList(WatchSeriesSourceList task) {
        return task.activity;
    }

}
