/*
 * Fetches one episode's JSON in the background and copies its fields onto the ShowSourceList. On
 * the UI thread it then loads the still image, starts the source scrapers that the stored tokens
 * allow, and fills the text views. AsyncTask runs onPostExecute after doInBackground, so the
 * fields written in the background can be read there. The scrapers start even when the download
 * fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.morpheus.R;
import com.android.morpheus.sources.ShowSourceList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Loads the episode details, shows them, and starts the source scrapers the stored debrid tokens
 * allow.
 */
public class EpisodeInfoTask extends AsyncTask<String, Void, String> {
    private final ShowSourceList sourceList;

    /**
     * Written in doInBackground and read in onPostExecute. Both stay "" if the request fails
     * before they are set.
     */
    private String stillPath = "";

    private String rating = "";

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... strings) {
        String jsonInput;
        try {
            URL url = new URL(strings[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            // ShowSourceList.readStream closes the stream after reading it.
            jsonInput = ShowSourceList.readStream(sourceList, in);
            JSONObject parentObject = new JSONObject(jsonInput);
            // optString gives "" for a missing key, so absent fields become empty strings, not
            // null.
            sourceList.episodeId = parentObject.optString("id");
            sourceList.episodeName = parentObject.optString("name");
            sourceList.episodeOverview = parentObject.optString("overview");
            sourceList.seasonNumber = parentObject.optString("season_number");
            // episodeTitle and episodeName both come from the "name" key.
            sourceList.episodeTitle = parentObject.optString("name");
            stillPath = parentObject.optString("still_path");
            rating = parentObject.optString("vote_average");
            return sourceList.episodeName;
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        // Any failure, such as a network or JSON error, returns this fixed string. Fields set
        // before the failure keep their new values, and the rest keep their old ones.
        return "jitu";
    }

    @Override
    protected void onPostExecute(String result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(sourceList);
        String theme = preferences.getString("background", "1");
        // The placeholder number differs from the setting: "2" uses background4, "3" uses
        // background2, and "4" uses background3. Any value outside "1" to "4" loads no image at
        // all. An empty stillPath loads posterBaseUrl alone.
        if (theme.equals("1")) {
            Glide.with(sourceList).load(sourceList.posterBaseUrl + stillPath).placeholder(R.drawable.background1).diskCacheStrategy(DiskCacheStrategy.ALL).into(ShowSourceList.getStillImage(sourceList));
        } else if (theme.equals("2")) {
            Glide.with(sourceList).load(sourceList.posterBaseUrl + stillPath).placeholder(R.drawable.background4).diskCacheStrategy(DiskCacheStrategy.ALL).into(ShowSourceList.getStillImage(sourceList));
        } else if (theme.equals("3")) {
            Glide.with(sourceList).load(sourceList.posterBaseUrl + stillPath).placeholder(R.drawable.background2).diskCacheStrategy(DiskCacheStrategy.ALL).into(ShowSourceList.getStillImage(sourceList));
        } else if (theme.equals("4")) {
            Glide.with(sourceList).load(sourceList.posterBaseUrl + stillPath).placeholder(R.drawable.background3).diskCacheStrategy(DiskCacheStrategy.ALL).into(ShowSourceList.getStillImage(sourceList));
        }
        SharedPreferences sharedPreferences = sourceList.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        String accessToken3 = sharedPreferences.getString("alldebridaccesstoken", null);
        // TextUtils.isEmpty treats both null and "" as no token, so these three run only when a
        // non-empty AllDebrid token is stored.
        if (!TextUtils.isEmpty(accessToken3)) {
            ShowSourceList.runAllDebridSwatchResolver(sourceList);
            ShowSourceList.runWatchEpisodesScraper(sourceList);
            ShowSourceList.runAllDebridScraper(sourceList);
        }
        // Real-Debrid searches only run when a Real-Debrid token is stored
        String accessToken1 = sharedPreferences.getString("accesstoken1", null);
        // Both branches start the same seven tasks, and a stored token adds five more. With both
        // tokens, 3 + 12 = 15 tasks start.
        if (TextUtils.isEmpty(accessToken1)) {
            ShowSourceList.runSwatchSeriesSearchTask(sourceList);
            ShowSourceList.runScriptSourceScraper(sourceList);
            ShowSourceList.runAparatScraper2(sourceList);
            ShowSourceList.runWatchSeriesSourceList(sourceList);
            ShowSourceList.runVideobinSourceList(sourceList);
            ShowSourceList.runWatchEpisodeSourceList(sourceList);
            ShowSourceList.runMirrorTask(sourceList);
        } else {
            ShowSourceList.runSwatchSeriesSearchTask(sourceList);
            ShowSourceList.runScriptSourceScraper(sourceList);
            ShowSourceList.runAparatScraper2(sourceList);
            ShowSourceList.runWatchSeriesSourceList(sourceList);
            ShowSourceList.runVideobinSourceList(sourceList);
            ShowSourceList.runWatchEpisodeSourceList(sourceList);
            ShowSourceList.runMirrorTask(sourceList);
            ShowSourceList.runDirectDlSearchTask(sourceList);
            ShowSourceList.runHttpSearchTask(sourceList);
            ShowSourceList.runSwatchSeriesSearchTask2(sourceList);
            ShowSourceList.runWatchEpisodes4Resolver(sourceList);
            ShowSourceList.runRealDebridScraper(sourceList);
        }
        // The "" + turns a null name into the text "null" instead of throwing.
        ShowSourceList.getTitleView(sourceList).setText("" + sourceList.episodeName);
        // For seasonNumber "1" and an episode number of 3, the label reads "Season 1 Episode 3".
        ShowSourceList.getEpisodeLabel(sourceList).setText("Season " + sourceList.seasonNumber + " Episode " + ShowSourceList.getEpisodeNumber(sourceList));
        ShowSourceList.getOverviewView(sourceList).setText(sourceList.episodeOverview);
        ShowSourceList.getRatingView(sourceList).setText("" + rating);
    }

    public EpisodeInfoTask(ShowSourceList sourceList) {
        this.sourceList = sourceList;
    }
}
