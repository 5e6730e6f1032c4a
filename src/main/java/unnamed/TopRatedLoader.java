/*
 * Works in two phases joined by the loaded list: fetchShows fills it on the background thread and
 * always returns null, then refreshList copies it into showList.items on the UI thread and
 * notifies the adapter. AsyncTask runs onPostExecute only after doInBackground returns, so
 * refreshList sees the finished list.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.content.ShowList;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads a JSON list of shows into one string map per entry. On the UI thread it then appends
 * them to the shared show list and refreshes that list's adapter.
 */
public class TopRatedLoader extends AsyncTask<String, Void, String> {
    private final ShowList showList;
    /**
     * Written only by fetchShows; an AsyncTask can be executed only once, so this list never
     * carries entries over from an earlier run.
     */
    private final ArrayList<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();

    public TopRatedLoader(ShowList showList) {

        this.showList = showList;
    }


    protected String fetchShows(String... server) {
        String topRatedJsonLoad;
        String topRatedListQuery=server[0];
        try {
            URL url = new URL(topRatedListQuery);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            topRatedJsonLoad = ShowList.readStream(showList, in);
            JSONObject json = new JSONObject(topRatedJsonLoad);
            // optJSONArray returns null when results is missing or is not an array; the length
            // call then throws, and the catch leaves loaded as it was.
            JSONArray array = json.optJSONArray("results");
            // If a later entry fails, the maps already added stay in loaded and are still appended
            // by refreshList.
            for (int i = 0; i < array.length(); i++) {
                JSONObject rec = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                // optString gives "" for a missing key and renders numbers as text, e.g. a
                // vote_average of 7.5 becomes "7.5".
                map.put("name", rec.optString("name").toString());
                map.put("overview", rec.optString("overview").toString());
                map.put("first_air_date", rec.optString("first_air_date").toString());
                map.put("vote_average", rec.optString("vote_average").toString());
                map.put("poster_path", rec.optString("poster_path").toString());
                map.put("backdrop_path", rec.optString("backdrop_path").toString());
                map.put("id", rec.optString("id").toString());
                loaded.add(map);
            }

        } catch (Exception e) {
            Log.e("TOP RATED", "Error in downloading: " + e.toString());
        }
        // Results travel through loaded, not through the AsyncTask result.
        return null;
    }

    protected void refreshList(String result) {
        // Runs after a failed fetch as well, then appending only what was parsed; items and its
        // adapter are changed here on the UI thread.
        showList.items.addAll(loaded);
        ShowList.getAdapter(showList).notifyDataSetChanged();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchShows(params);
    }

    @Override
    protected void onPostExecute(String result) {
        refreshList(result);
    }
}
