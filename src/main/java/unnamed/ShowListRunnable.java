/*
 * Runs on the UI thread once ShowListCallback has stored the response, parsing that text as a JSON
 * array and, for each element, reading show.ids.tmdb and scheduling a ShowDetailRequest for that
 * id.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

class ShowListRunnable implements Runnable {
    private final ShowListCallback parent;

    @Override
    public void run() {
        try {
            JSONArray shows = new JSONArray(ShowListCallback.getActivity(this.parent).responseBody);
            int idx;
            for(idx = 0; idx < shows.length(); ++idx) {
                new HashMap();
                // An element without these keys throws JSONException, which ends the loop; ids
                // already scheduled still load. All delays are posted in this one loop, so the
                // requests come due together.
                String tmdbId = shows.getJSONObject(idx).getJSONObject("show").getJSONObject("ids").getString("tmdb");
                // Each detail request starts after a two-second delay
                new Handler().postDelayed(new ShowDetailRequest(this, tmdbId), 2000);
            }
            return;
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }


    ShowListRunnable(ShowListCallback parent) {
        this.parent = parent;
    }

    static ShowListCallback getParent(ShowListRunnable runnable) {
        return runnable.parent;
    }

}
