/*
 * Runnable that parses the activity's stored list response as a JSON array and, for each element,
 * takes movie.ids.tmdb and schedules a MovieDetailRequest for that id on a Handler.
 */
package unnamed;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;

class MovieIdLoader implements Runnable {
    private final MovieListHolder owner;

    @Override
    public void run() {
        try {
            JSONArray movies = new JSONArray(MovieListHolder.getActivity(this.owner).responseBody);
            int idx;
            for(idx = 0; idx < movies.length(); ++idx) {
                // An element without these keys throws JSONException, which ends the loop; ids
                // already scheduled still load. All delays are posted in this one loop, so the
                // requests come due together.
                String tmdbId = movies.getJSONObject(idx).getJSONObject("movie").getJSONObject("ids").getString("tmdb");
                // Each detail request starts after a two-second delay
                new Handler().postDelayed(new MovieDetailRequest(this, tmdbId), 2000);
            }
            return;
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    MovieIdLoader(MovieListHolder owner) {
        this.owner = owner;
    }

    static MovieListHolder getOwner(MovieIdLoader loader) {
        return loader.owner;
    }
}
