/*
 * Runs on the UI thread after the collection response has arrived. It parses the activity's
 * responseBody as a JSON array and, for each entry, reads the id at movie.ids.tmdb. It then
 * schedules a DelayedFetchRunnable for that id through a new Handler tied to the UI thread.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionPostRunnable implements Runnable {
    private final CollectionResponseCallback collectionResponse;

    CollectionPostRunnable(CollectionResponseCallback collectionResponseCallback) {
        this.collectionResponse = collectionResponseCallback;
    }
    /**
     * Static accessor that lets DelayedFetchRunnable reach back to the callback and, through it,
     * to the activity.
     */
    static CollectionResponseCallback getHost(CollectionPostRunnable runObject) {
        return runObject.collectionResponse;
    }

    @Override
    public void run() {
        try {
            JSONArray movies = new JSONArray(CollectionResponseCallback.getCollection(this.collectionResponse).responseBody);
            for (int i = 0; i < movies.length(); i++) {
                JSONObject movieEntry = movies.getJSONObject(i);
                String tmdbId = null;
                HashMap<String, Object> movie = new HashMap();
                // A missing key throws JSONException and ends the loop. Fetches already scheduled
                // for earlier entries still run.
                tmdbId = movieEntry.getJSONObject("movie").getJSONObject("ids").getString("tmdb");
                Handler handler = new Handler();
                // Every entry uses the same 2000 ms delay. With three entries, all three fetches
                // start about two seconds later, not one after another.
                handler.postDelayed(new DelayedFetchRunnable(this, tmdbId), 2000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
