/*
 * Fetches a movie's JSON details in the background and copies seven fields into public fields of
 * example. On the UI thread, it loads the poster and backdrop images, fills the title, overview
 * and rating views, and builds a feed search URL from the title and release year. That URL is
 * stored on example and handed to a StreamLinksTask on the thread pool, and then
 * example.openAfterDelay is called. Data passes through example's fields rather than the task
 * result; AsyncTask runs onPostExecute after doInBackground returns, so the fields are set before
 * showMovieDetails reads them.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.example;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MovieDetailsTask extends AsyncTask<String, Void, String> {
    private final example example;

    public MovieDetailsTask(example example) {

        this.example = example;
    }

    @Override
    protected void onPreExecute() {
    }

    protected String fetchMovieDetails(String... server) {
        String JsonRequest;
        String Url = server[0];
        try {
            URL url = new URL(Url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            JsonRequest = example.readStreamOf(example, in);
            JSONObject object = new JSONObject(JsonRequest);
            // optString yields "" for a missing key, so absent fields become empty strings, not
            // null.
            example.backdropPath = object.optString("backdrop_path");
            example.posterPath = object.optString("poster_path");
            example.movieTitle = object.optString("title");
            example.tagline = object.optString("tagline");
            example.releaseDate = object.optString("release_date");
            example.overview = object.optString("overview");
            example.rating = object.optString("vote_average");
            return example.movieTitle;
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return "alex";
        }
    }

    /**
     * The result argument is not read; every value comes from example's fields, which keep their
     * earlier contents when the fetch failed.
     */
    protected void showMovieDetails(String result) {

        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk; each
        // path field is appended to a fixed size-specific image base URL.
        Glide.with(example)
                .load("http://image.tmdb.org/t/p/w780" + example.posterPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(example.getPosterView(example));

        Glide.with(example)
                .load("http://image.tmdb.org/t/p/w1000_and_h563_face" + example.backdropPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(example.getBackdropView(example));

        example.getTitleView(example).setText("" +example.movieTitle );
        example.getOverviewView(example).setText(example.overview);
        example.getRatingView(example).setText("" + example.rating);

        // The year is the text before the first '-' of release_date, so a year-month-day value
        // yields just the year; an empty date adds "" because splitting "" gives one empty
        // element.
        String query = "https://directdlstreams.monster/search/" + example.movieTitle + " " + example.releaseDate.split("-")[0] + "/feed";

        example.setFeedUrl(query);
        StreamLinksTask streamLinksTask = new StreamLinksTask(example) ;
        // THREAD_POOL_EXECUTOR runs the scrape alongside other AsyncTasks instead of queueing it
        // behind them on the default serial executor.
        streamLinksTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, example.getFeedUrl());

        // Called without waiting for StreamLinksTask; ReadyChecker calls openAfterDelay again
        // while linksLoaded or its other flags are still false.
        example.openAfterDelay();

    }

    @Override
    protected String doInBackground(String... server) {
        return fetchMovieDetails(server);
    }

    @Override
    protected void onPostExecute(String result) {
        showMovieDetails(result);
    }
}
