/*
 * Parses the list response that ShowResponseCallback stored on the activity, and posts a
 * DelayedShowFetcher with the show's tmdb id for each array element. All fetchers are posted with
 * the same 2000 ms delay, so they fall due together rather than spaced apart.
 */
package unnamed;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the array kept in responseBody and schedules one detail fetch per element, using
 * show.ids.tmdb as the id.
 */
class ShowListParser implements Runnable {

    private final ShowResponseCallback parent;

    public void run() {
        try {
            JSONArray jObj = new JSONArray(ShowResponseCallback.getCollection(parent).responseBody);
            int i = 0;
            do
            {
                if (i >= jObj.length())
                    break;
                String id = jObj.getJSONObject(i).getJSONObject("show").getJSONObject("ids").getString("tmdb");

                Handler handler = new Handler();
                handler.postDelayed(new DelayedShowFetcher(this, id), 2000L);
                i++;
            } while (true);
        }
        catch (JSONException e) {
            // A JSONException ends the loop, so elements after a malformed one get no fetch.
            e.printStackTrace();
        }
    }

    ShowListParser(ShowResponseCallback exp) {
        super();
        parent = exp;
    }

    static ShowResponseCallback getParent(ShowListParser exp) {
        return exp.parent;
    }
}
