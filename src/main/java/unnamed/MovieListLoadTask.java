/*
 * The first parameter is the page URL. The background step parses each result into a map of
 * strings and keeps the maps in a private list. Only the post step, on the UI thread, appends that
 * list to the activity's items and notifies the adapter, so the background thread never writes to
 * items.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.content.MovieList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads one JSON page of movies in the background. On the UI thread its entries are then
 * appended to the activity's items list and the adapter is refreshed.
 */
public class MovieListLoadTask extends AsyncTask {
    private final MovieList movieList;
    /**
     * Holds the maps parsed by this task until publishResult copies them into the activity's
     * items.
     */
    private final ArrayList loaded = new ArrayList();

    protected String downloadMovies(String... params) {
        try {
            // Only the first parameter is read. Calling with no parameters throws, and the catch
            // below logs it.
            URL movieUrl = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) movieUrl.openConnection();
            BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            String jsonResponse = MovieList.readStream(this.movieList, inputStream);
            // optJSONArray returns null when "results" is absent. Calling length() on it then
            // throws, which is logged, and nothing is added.
            JSONArray topRatedMovies = new JSONObject(jsonResponse).optJSONArray("results");
            for (int i = 0; i < topRatedMovies.length(); i++) {
                JSONObject getMovie = topRatedMovies.getJSONObject(i);
                HashMap map = new HashMap();
                // optString returns "" for missing keys and converts numbers to text. For example,
                // a vote_average of 7.5 becomes "7.5" and an id of 550 becomes "550".
                map.put("title", getMovie.optString("title").toString());
                map.put("overview", getMovie.optString("overview").toString());
                map.put("release_date", getMovie.optString("release_date").toString());
                map.put("vote_average", getMovie.optString("vote_average").toString());
                map.put("poster_path", getMovie.optString("poster_path").toString());
                map.put("backdrop_path", getMovie.optString("backdrop_path").toString());
                map.put("id", getMovie.optString("id").toString());
                this.loaded.add(map);
            }
        } catch (Exception e) {
            // Failures are only logged. Entries parsed before the error are still appended, and
            // the adapter is still refreshed.
            Log.e("TOP RATED", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
        }
        // Always returns null, so the post step relies on the loaded list, not on this result.
        return null;
    }

    protected void publishResult(String result) {
        // Appends to the list the adapter already displays, then notifies it so the new rows are
        // drawn.
        this.movieList.items.addAll(this.loaded);
        MovieList.getAdapter(this.movieList).notifyDataSetChanged();
    }

    public MovieListLoadTask(MovieList movieList) {
        this.movieList = movieList;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadMovies((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        publishResult((String) result);
    }
}
