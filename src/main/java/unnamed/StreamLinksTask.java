package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.morpheus.example;
import com.android.morpheus.settings.RealDebridActivationActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.parser.Parser;

/**
 * Scrapes a search page and reads the enclosures of the chosen feed. Each enclosure link is posted
 * to the unrestrict endpoint and one stream item is added per enclosure whose reply has a link.
 */
@SuppressLint("StaticFieldLeak")
public class StreamLinksTask extends AsyncTask<String, Void, Void> {
    private final example example;

    public StreamLinksTask(example example) {
        this.example = example;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void fetchStreamLinks(String... strings) {
        Document doc;
        String rssUrl=strings[0];


        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(example);
        // The user agent comes from default preferences, with a fixed desktop browser string as
        // the fallback.
        final String userAgent = prefs.getString("useragent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
        String trailerUrl ="";
        try {

            doc = Jsoup.connect(rssUrl).userAgent(userAgent).get();
            // The first page is handed to example before the feed URL is read back through
            // getFeedUrl.
            example.setSearchPage(doc);
            final String rsslink = example.getFeedUrl();
            // Parsed as RSS with the content type check off, so a feed not served as HTML is still
            // accepted.
            doc = Jsoup.connect(rsslink).userAgent(userAgent).parser(Parser.xmlParser()).ignoreContentType(true).get();
            Elements documentSelect = doc.select("enclosure");
            for (Element file : documentSelect) {
                String URL = file.attr("url");
                int lastSlashIndex = URL.lastIndexOf("/");
                // Drops the last path segment: "a/b/file.mkv" becomes "a/b".
                trailerUrl = URL.substring(0, lastSlashIndex);
                trailerUrl = trailerUrl.trim();
                // Get the real-debrid access token
                SharedPreferences prefs1 = example.getSharedPreferences("sharedPrefs", 0);
                // A missing token still yields the header text "Bearer null".
                String realdebridAccessToken = prefs1.getString("accesstoken1", null);

                OkHttpClient client1 = new OkHttpClient();
                FormBody body =
                        new FormBody.Builder()
                                .add("link", trailerUrl)
                                .add("Authorization", "Bearer " + realdebridAccessToken)
                                .build();
                // The later post(body) replaces get(), so the request goes out as a POST carrying
                // the form body.
                Request request = new Request.Builder()
                        .header("User-Agent", "Morpheus")
                        .header("Authorization", "Bearer " + realdebridAccessToken)
                        .header("link", trailerUrl)
                        .url(RealDebridActivationActivity.unrestrictUrl)
                        .get()
                        .post(body)
                        .build();

                Call call = client1.newCall(request);
                // execute waits for the reply, so the callback has set fileName and sourceUrl
                // before the item below reads them. A failed request or a reply without a link
                // adds no item.
                try {
                    new UnrestrictCallback(StreamLinksTask.this).onResponse(call, call.execute());
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                if (example.sourceUrl.equals("")) continue;


                String uplow = example.fileName;
                StreamItem streamItem = new StreamItem("RD", "TYPHOON.DL   \ud83e\uddf2", "TORRENT", example.getToken(), example.normalizeQuality(uplow), example.sourceUrl);
                example.items.add(streamItem);
            }


        } catch (IOException e) {
        }
        // IO failures leave any items added so far in place, and the task still returns null.
        return null;
    }

    /**
     * Runs on the UI thread even after a failed fetch. It sets linksLoaded, one of the flags
     * ReadyChecker tests.
     */
    protected void onLinksFetched(Void result) {
        example.linksLoaded = true;
        example.getAdapter().notifyDataSetChanged();
    }

    /**
     * Gives UnrestrictCallback access to the task's example.
     */
    static example getExample(StreamLinksTask task) {
        return task.example;
    }

    @Override
    protected Void doInBackground(String... strings) {
        return fetchStreamLinks(strings);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLinksFetched(result);
    }
}
