/*
 * Scrapes the episode page for download rows, opens each row's extracted link and pulls stream
 * urls out of the page's script "sources" arrays. Each url is posted as a SwatchLinkAddTask on the
 * UI thread. All fetches block. A failure skips only what it hit: a bad row, one failed stream
 * page, or, when the episode page itself fails, the whole search.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Document;

public class SwatchSeriesSearchTask implements Runnable {

	private final ShowSourceList activity;

    public SwatchSeriesSearchTask(ShowSourceList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

	    // Uses unpadded numbers; spaces become underscores and all is lower-cased: "My Show",
	    // season 1, episode 3 gives "my_show_s1_e3".
	    String swatchSeriesQuery = (SeasonList.showTitle + " s" + EpisodeList.seasonNumber + " e" + ShowSourceList.getEpisodeNumber(activity)).replace(" ", "_").toLowerCase();
		final SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(activity);
        String userAgent = preferences.getString("useragent",
            "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");

        try {
            for (Element episodeItem : Jsoup.connect("https://www1.swatchseries" + ".to/episode/" + swatchSeriesQuery + ".html").userAgent(userAgent).get().getElementsByClass("download_link_clipwatching.com ")) {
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
                    // The stream page's whole body text becomes the name of every url found on it.
                    Document streamAttributes = Jsoup.connect(streamUrl).userAgent(userAgent).get();
                    String streamTitle = streamAttributes.body().text();
                    for (Element playerScript : streamAttributes.getElementsByTag("script")) {
                        String html = playerScript.html();
                        // Non-greedy, so it captures from "sources: [" up to the first "]"; find
                        // runs once, so only the first such array in each script is read.
                        Pattern p = Pattern.compile("sources\\s*:\\s*\\[(.+?)\\]");
                        Matcher m = p.matcher(html);
                        if (m.find()) {
                            String html1 = m.group(1);
                            Pattern p1 = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]");
                            Matcher m1 = p1.matcher(html1);
                            while (m1.find()) {
                                String streamUrlCandidate = m1.group();
                                if (streamUrlCandidate.startsWith("(") && streamUrlCandidate.endsWith("m3u8")) {
                                    streamUrlCandidate = streamUrlCandidate.substring(1);
                                }
                                // Each match becomes its own entry, so one script can add several.
                                postLink(streamUrlCandidate, streamTitle);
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
	 * Called with (url, name); the add task takes (label, url), so the name becomes the label.
	 */
	public void postLink(String url, String name) {

		activity.runOnUiThread(new SwatchLinkAddTask(this, name, url));

    }

    /**
     * Lets SwatchLinkAddTask reach the activity's list and preferences.
     */
    static ShowSourceList getActivity(SwatchSeriesSearchTask task) {
        return task.activity;
    }

}
