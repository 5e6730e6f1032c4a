/*
 * Fetches a JSON document in the background from the first URL given to execute, and looks in its
 * "hdmovielogo" array for the first entry whose "lang" is "en". That entry's "url" is stored in
 * the activity's logoUrl and also returned. Any failure, including a reply without the array, is
 * logged and gives null. onPostExecute does nothing, so callers see the result only through
 * logoUrl.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

class ImageLoadTask extends AsyncTask<String, Void, String> {
    private final MovieActivity activity;
    
    public ImageLoadTask(MovieActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected String doInBackground(String... urls) {
        try {
            final URL url = new URL(urls[0]);
            final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            final BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
            final String json = MovieActivity.readStream(activity, in);
            final JSONObject jObject = new JSONObject(json);
            // optJSONArray returns null when the key is absent, so the length() call throws and
            // the catch block logs it.
            final JSONArray array = jObject.optJSONArray("hdmovielogo");
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject child = array.getJSONObject(i);
                final String lang = child.getString("lang");
                if (lang.equals("en")) {
                    // This write happens on the background thread.
                    MovieActivity.getActivity(activity).logoUrl = child.getString("url");
                    return MovieActivity.getActivity(activity).logoUrl;
                }
            }
        }
        catch (Exception e) {
            Log.e("TOP RATED", "Error in downloading: " + e.toString());
        }
        // Also reached when no entry has lang "en".
        return null;
    }
    
    @Override
    protected void onPostExecute(final String ss) {
    }
}
