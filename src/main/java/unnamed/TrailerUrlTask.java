/*
 * Looks up a movie's first video key in the background. On the UI thread it then dismisses
 * MovieList's progress dialog and opens a video page through a VIEW intent. The key is stored on
 * the activity with setTrailerKey, and playTrailer reads it back from there. Its own argument is
 * only checked for null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.content.MovieList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrailerUrlTask extends AsyncTask {
    private final MovieList movieList;

    protected String fetchTrailerKey(String... params) {
        try {
            // The first parameter is the video list URL.
            URL videoUrl = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) videoUrl.openConnection();
            BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            String jsonResponse = MovieList.readStream(this.movieList, inputStream);
            JSONArray jsonArray = new JSONObject(jsonResponse).optJSONArray("results");
            // Only the first result is used. An empty array throws JSONException and a missing
            // array throws on the null, and both end in the catch, which returns null.
            JSONObject youtubeObject = jsonArray.getJSONObject(0);
            // optString returns "" when the entry has no key, and playTrailer then treats that as
            // nothing to open.
            MovieList.setTrailerKey(this.movieList, youtubeObject.optString("key"));
            return MovieList.getTrailerKey(this.movieList);
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
            return null;
        }
    }

    protected void playTrailer(String result) {
        // The progress dialog is dismissed before anything else. A failed lookup (null result) or
        // an empty key opens nothing.
        MovieList.getProgressDialog(this.movieList).dismiss();
        if (result == null || MovieList.getTrailerKey(this.movieList).contentEquals("")) {
            return;
        }
        String youtubeUrl = new StringBuffer().append("https://www.youtube.com/watch?v=").append(MovieList.getTrailerKey(this.movieList)).toString();
        // This action string is the value of Intent.ACTION_VIEW, so the system picks which app
        // opens the parsed page URL.
        Intent trailerIntent = new Intent("android.intent.action.VIEW");
        trailerIntent.setData(Uri.parse(youtubeUrl));
        this.movieList.startActivity(trailerIntent);
    }

    public TrailerUrlTask(MovieList movieList) {
        this.movieList = movieList;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchTrailerKey((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        playTrailer((String) result);
    }
}
