/*
 * Finds sources for the current episode with blocking network calls. It pads season and episode,
 * builds a feed search url, reads every enclosure in the feed and sends each trimmed url to the
 * unrestrict endpoint with the stored access token. Each request is enqueued.
 * DirectDlResponseCallback parses the reply and calls postLink, which queues a DirectDlLinkAddTask
 * on the UI thread. The padded numbers and feed url are kept on ShowSourceList, where
 * SourceActionListener reads them for titles.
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
import org.jsoup.parser.Parser;

/**
 * Searches a release feed for the current episode and resolves each
 * enclosure link through Real-Debrid.
 *
 */
public class DirectDlSearchTask implements Runnable {

    private final ShowSourceList activity;

    public DirectDlSearchTask(ShowSourceList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {


        // Parsing then formatting pads to two digits: episode "3" becomes "03" and "12" stays
        // "12"; a non-numeric value throws NumberFormatException, which run does not catch.
        ShowSourceList.setPaddedEpisode(String.format("%02d", Integer.parseInt(ShowSourceList.getEpisodeNumber(activity).toString())));
        ShowSourceList.setPaddedSeason(String.format("%02d", Integer.parseInt(EpisodeList.seasonNumber.toString())));
        final SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity);
        String userAgent = preferences.getString("useragent",
                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        // With title "Show", season 1 and episode 3, the query is "Show S01E03".
        String query = SeasonList.showTitle + " S" + ShowSourceList.getPaddedSeason() + "E" + ShowSourceList.getPaddedEpisode();
        ShowSourceList.setFeedUrl(activity, "https://directdlstreams.monster/search/" + query + "/feed");

        // An IOException from either feed fetch ends the search with nothing more sent; requests
        // already enqueued still complete.
        try {
            // The feed is fetched twice: once as-is for setFeedPage, once as XML to read each
            // enclosure url.
            ShowSourceList.setFeedPage(Jsoup.connect(ShowSourceList.getFeedUrl(activity)).userAgent(userAgent).get());
            for (Element item : Jsoup.connect(ShowSourceList.getFeedUrl(activity)).userAgent(userAgent).parser(Parser.xmlParser()).ignoreContentType(true).get().select("enclosure")) {
                String linkStreaming = item.attr("url").toString();

                linkStreaming = linkStreaming.substring(0, linkStreaming.lastIndexOf('/'));

            // Read again for each enclosure from the private "sharedPrefs" file; if the key is
            // unset the token is null and the header text reads "Bearer null".
            final String accessToken = activity.getSharedPreferences("sharedPrefs", Activity.MODE_PRIVATE).getString("accesstoken1", null);

                OkHttpClient httpClient = new OkHttpClient();

                FormBody formBody = new FormBody.Builder()
                    .add("link", linkStreaming)
                    .add("Authorization", "Bearer" + ' ' + accessToken)
                     .build();

               // Link and token go both as form fields and as headers; post, called last, makes
               // this a POST carrying the form body.
               final Request request = new Request.Builder()
          .addHeader("User-Agent", "Morpheus")
                    .addHeader("Authorization", ("Bearer" + ' ' + accessToken))
                    .addHeader("link", linkStreaming)
                    .url(RealDebridActivationActivity.unrestrictCheckUrl)
                    .get()
                    .post(formBody)
                    .build();

                 // enqueue returns at once, so replies, and therefore list entries, can arrive in
                 // any order.
                 httpClient.newCall(request).enqueue(new DirectDlResponseCallback(this));
            }
        } catch (IOException e) {

        }
    }

	/**
	 * Callbacks pass (link, name), and the add task takes (label, url), so the file name becomes
	 * the label.
	 */
	public void postLink(String url, String name) {

	    activity.runOnUiThread(new DirectDlLinkAddTask(this, name, url));
    }

    /**
     * Lets the callback and add task reach the activity's list and preferences.
     */
    static ShowSourceList getActivity(DirectDlSearchTask task) {
        return task.activity;
    }

}
