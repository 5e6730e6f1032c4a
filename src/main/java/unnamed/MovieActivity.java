/*
 * Loads one movie's details as JSON in the background and stores them on the MovieSourceList
 * screen it was built with. Back on the UI thread it loads poster and backdrop images, fills in
 * title, overview and rating, and submits the source searchers to that screen's executor. The
 * searchers keep this task and reach the screen through getSourceList, their qualities through
 * normalizeQuality, and their reply bodies through readStream. Which searchers start depends on
 * the two tokens in the "sharedPrefs" store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;
import com.android.morpheus.sources.MovieSourceList;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MovieActivity extends AsyncTask<String, Void, String> {
    /**
     * Every field write, image load and searcher submission goes to this screen, which is fixed at
     * construction.
     */
    private final MovieSourceList sourceList;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... strings) {
        // strings[0] must be the details URL. A missing key becomes "" through optString. A
        // network or parse failure is logged and returns a fixed fallback string instead of the
        // name, and this call then writes no fields.
        String jsonInput;
        try {
            URL url = new URL(strings[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            jsonInput = readStream(in);
            JSONObject parentObject = new JSONObject(jsonInput);
            // movieTitle holds the backdrop path only until onPostExecute has loaded the backdrop
            // from it.
            sourceList.movieTitle = parentObject.optString("backdrop_path");
            sourceList.posterPath = parentObject.optString("poster_path");
            sourceList.movieName = parentObject.optString("title");
            sourceList.movieTagline = parentObject.optString("tagline");
            sourceList.movieReleaseDate = parentObject.optString("release_date");
            sourceList.movieOverview = parentObject.optString("overview");
            sourceList.voteAverage = parentObject.optString("vote_average");
            // releaseDate and movieYear both get the full date, e.g. "2019-05-01". The searchers
            // take the year themselves by splitting on '-'.
            sourceList.releaseDate = sourceList.movieYear = sourceList.movieReleaseDate;
            return sourceList.movieName;
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        return "jitu";
    }

    @Override
    protected void onPostExecute(String result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(sourceList);
        // Values "1" to "4" each pick a placeholder, and the drawable numbers do not follow the
        // value order. Any other value skips the poster load entirely.
        String theme = preferences.getString("background", "1");
        if (theme.equals("1")) {
            Glide.with(sourceList).load("http://image.tmdb.org/t/p/w780" + sourceList.posterPath).placeholder(R.drawable.background1).into(MovieSourceList.getPosterView(sourceList));
        } else if (theme.equals("2")) {
            Glide.with(sourceList).load("http://image.tmdb.org/t/p/w780" + sourceList.posterPath).placeholder(R.drawable.background4).into(MovieSourceList.getPosterView(sourceList));
        } else if (theme.equals("3")) {
            Glide.with(sourceList).load("http://image.tmdb.org/t/p/w780" + sourceList.posterPath).placeholder(R.drawable.background2).into(MovieSourceList.getPosterView(sourceList));
        } else if (theme.equals("4")) {
            Glide.with(sourceList).load("http://image.tmdb.org/t/p/w780" + sourceList.posterPath).placeholder(R.drawable.background3).into(MovieSourceList.getPosterView(sourceList));
        }
        // This reads movieTitle while it still holds the backdrop path, so it has to stay before
        // the reassignment below.
        Glide.with(sourceList).load("http://image.tmdb.org/t/p/w1000_and_h563_face" + sourceList.movieTitle).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(MovieSourceList.getBackdropView(sourceList));
        // The backdrop path has been used; the 5movies scrapers read the title as movieTitle.
        sourceList.movieTitle = sourceList.movieName;
        SharedPreferences sharedPreferences = sourceList.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // TextUtils.isEmpty treats null and "" alike, so a missing token and an empty token both
        // skip the two all-debrid tasks.
        String accessToken3 = sharedPreferences.getString("alldebridaccesstoken", null);
        String url = "http://webservice.fanart.tv/v3/movies/" + MovieSourceList.getMovieId(sourceList) + "?api_key=" + BaseApplication.signatureHashSecondary;
        // The image task runs whatever tokens are stored.
        new ImageLoadTask(this).execute(url);
        if (!TextUtils.isEmpty(accessToken3)) {
            startAllDebridSearch();
            startAllDebridSourceTask();
        }
        // Real-Debrid searches only run when a Real-Debrid token is stored
        String accessToken1 = sharedPreferences.getString("accesstoken1", null);
        // Without the token five scrapers run. With it, the same five run plus four token-based
        // ones. Only the submission order differs between branches; when each runs is up to the
        // executor.
        if (TextUtils.isEmpty(accessToken1)) {
            startClipWatchingScraper();
            startLinkSearch();
            startVideobinSourceTask();
            startOogglyScraper();
            startAparatScraper();
        } else {
            startLinkSearch();
            startVideobinSourceTask();
            startClipWatchingScraper();
            startAparatScraper();
            startOogglyScraper();
            startMaxRlsSearch();
            startRealDebridSearch();
            startVidloxSourceTask();
            startClipwatchingSourceTask();
        }
        // Concatenating with "" shows a null name as the text "null".
        MovieSourceList.getTitleView(sourceList).setText("" + sourceList.movieName);
        MovieSourceList.getOverviewView(sourceList).setText(sourceList.movieOverview);
        MovieSourceList.getRatingView(sourceList).setText("" + sourceList.voteAverage);
    }


    /**
     * Reads line by line in the platform default charset and ends every line with '\n', so
     * "a\r\nb" comes back as "a\nb\n". On a read error it logs and returns what was read so far.
     * The stream is closed in every case.
     */
    String readStream(InputStream is) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = rd.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Each start method submits a new runnable bound to this task to the screen's executor and
     * returns at once; nothing waits for the work.
     */
    private void startRealDebridSearch() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new RealDebridSearcher(this));
    }
   private void startMaxRlsSearch() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new MaxRlsSearcher(this));
    }

    private void startAllDebridSearch() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new AllDebridSearcher(this));
    }

    private void startVideobinSourceTask() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new VideobinSourceTask(this));
    }

    private void startVidloxSourceTask() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new VidloxSourceTask(this));
    }

    private void startClipwatchingSourceTask() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new ClipwatchingSourceTask(this));
    }

    private void startAllDebridSourceTask() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new AllDebridSourceTask(this));
    }

    private void startOogglyScraper() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new OogglyScraper(this));
    }

    private void startAparatScraper() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new AparatScraper(this));
    }

    private void startClipWatchingScraper() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new ClipWatchingScraper(this));
    }

    private void startLinkSearch() {
        MovieSourceList.getSourceExecutor(sourceList).execute(new LinkSearch(this));
    }

    // Maps a release name to a quality label; the first matching marker wins
    public String normalizeQuality(final String quality) {
        // Markers are case-sensitive substrings, so "Film.720p.HDCAM" gives "720p" because 720 is
        // tested before HDCAM, and "film.brrip" stays unchanged. A non-empty name with no marker
        // comes back as is, an empty name becomes "UNKNOWN QUALITY", and a null name throws.
        String normalized = quality;
        if (normalized.contains("2160")) {
            normalized = "2160p";
        } else if (normalized.contains("480")) {
            normalized = "480p";
        } else if (normalized.contains("360")) {
            normalized = "360p";
        } else if (normalized.contains("600")) {
            normalized = "600p";
        } else if (normalized.contains("720")) {
            normalized = "720p";
        } else if (normalized.contains("768")) {
            normalized = "768p";
        } else if (normalized.contains("960")) {
            normalized = "960p";
        } else if (normalized.contains("1050")) {
            normalized = "1050p";
        } else if (normalized.contains("1080")) {
            normalized = "1080p";
        } else if (normalized.contains("1200")) {
            normalized = "1200p";
        } else if (normalized.contains("1392")) {
            normalized = "1392p";
        } else if (normalized.contains("1440")) {
            normalized = "1440p";
        } else if (normalized.contains("BRrip")) {
            normalized = "BRrip";
        } else if (normalized.contains("1536")) {
            normalized = "1536p";
        } else if (normalized.contains("HDCAM")) {
            normalized = "CAM";
        } else if (normalized.contains("WEBRip")) {
            normalized = "WEBRip";
        } else if (normalized.contains("HDRip")) {
            normalized = "HDRip";
        } else if (normalized.contains("DVDRip")) {
            normalized = "DVDRip";
        } else if (normalized.equals("")) {
            normalized = "UNKNOWN QUALITY";
        }
        return normalized;
    }

    public MovieActivity(MovieSourceList sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * getSourceList and getActivity return the same screen.
     */
    static MovieSourceList getSourceList(final MovieActivity task) {
        return task.sourceList;
    }

    static MovieSourceList getActivity(final MovieActivity task) {
        return task.sourceList;
    }

    /**
     * A static form of readStream for callers that hold only the task.
     */
    static String readStream(final MovieActivity task, InputStream is) {
        return task.readStream(is);
    }

    /**
     * Both name-based helpers return normalizeQuality of their argument unchanged.
     */
    String qualityFromFileName(final String fileName) {
        return normalizeQuality(fileName);
    }

    String qualityFromName(final String name) {
        return normalizeQuality(name);
    }
}
