/*
 * Reads the same download rows as SwatchSeriesSearchTask but, instead of opening each extracted
 * link, sends it to the unrestrict endpoint with the stored access token. Each request is
 * enqueued, and SwatchResponseCallback parses its reply and calls postLink. postLink queues a
 * RealDebridSwatchUpdater on the UI thread. Page fetches block, and a failed episode page ends the
 * search with nothing sent.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Looks up the episode page and resolves its download links through
 * Real-Debrid.
 *
 */
public class SwatchSeriesSearchTask2 implements Runnable {

    private final ShowSourceList activity;

    public SwatchSeriesSearchTask2(ShowSourceList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

        final SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(activity);
        String userAgent = preferences.getString("useragent",
            "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        // Spaces become underscores and the text is lower-cased: "My Show", season 1, episode 3
        // gives "my_show_s1_e3".
        String swatchSeriesQuery = (SeasonList.showTitle + " s" + EpisodeList.seasonNumber + " e" + ShowSourceList.getEpisodeNumber(activity)).replace(" ", "_").toLowerCase();

        try {
            for (Element episodeItem : Jsoup.connect("https://www1.swatchseries" + ".to/episode/" + swatchSeriesQuery + ".html").userAgent(userAgent).get().getElementsByClass("download_link_clipwatching.com ")) {
                String linkStreaming;
                // Drops the first 65 characters; the link then runs up to the first "'))". A chunk
                // without a "deletelinks" child, shorter than that or without "'))" is skipped, so
                // the remaining links are still tried.
                try {
                    String streamUrlItemChunk = episodeItem.getElementsByClass("deletelinks").get(0).html();
                    streamUrlItemChunk = streamUrlItemChunk.substring(65);
                    linkStreaming = streamUrlItemChunk.substring(0, streamUrlItemChunk.indexOf("'))"));
                } catch (IndexOutOfBoundsException e) {
                    continue;
                }

               // Read for each row from the private "sharedPrefs" file; an unset key gives null,
               // written as "Bearer null" below.
               final String accessToken = activity.getSharedPreferences("sharedPrefs",Activity.MODE_PRIVATE).getString("accesstoken1", null);


                OkHttpClient httpClient = new OkHttpClient();

                FormBody formBody = new FormBody.Builder()
                    .add("link", linkStreaming)
                .add("Authorization", "Bearer" + ' ' + accessToken)
                    .build();

               // The link and token go both as headers and as form fields; post, called last,
               // sends the form body as a POST.
               final Request request = new Request.Builder()
                    .addHeader("User-Agent","Morpheus")
                     .addHeader("Authorization", ("Bearer" + ' ' + accessToken))
                    .addHeader("link",linkStreaming)
                   .url(RealDebridActivationActivity.unrestrictCheckUrl)
                  .get()
                    .post(formBody)
                    .build();

                 // Returns at once, so several rows can be resolving at the same time and replies
                 // arrive in any order.
                 httpClient.newCall(request).enqueue(new SwatchResponseCallback(this));
                }
        } catch (IOException e) {

        }
           }

	/**
	 * Arguments are passed as (name, url), swapping the order this method receives.
	 */
	public void postLink(String url, String name) {

		activity.runOnUiThread(new RealDebridSwatchUpdater(this, name, url));
	}

    /**
     * Lets SwatchResponseCallback and the updater reach the activity.
     */
    static ShowSourceList getActivity(SwatchSeriesSearchTask2 task) {
        return task.activity;
    }

}
