/*
 * Loads a show's seasons off the UI thread and then wires up the SeasonList grid. doInBackground
 * passes the execute arguments, as a String array, to downloadSeasons. That method turns each
 * element of the JSON "seasons" array into a String map and appends it to the activity's seasons
 * list. onPostExecute then builds and attaches the adapter, applies the "sortseasons" preference
 * and installs the selection, click and key listeners, which all reach the activity through
 * getSeasonList.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.content.SeasonList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeasonsLoadTask extends AsyncTask
{
    
    private final SeasonList seasonList;
    
    /**
     * Always returns null. Any failure is only logged, such as a bad URL, a network error or a
     * response without a "seasons" array (optJSONArray gives null and length() throws). Maps
     * appended before the failure stay in the list.
     */
    protected String downloadSeasons(final String... arg0){
        try {
            final URL url = new URL(arg0[0]);
            final HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
            final BufferedInputStream in = new BufferedInputStream(urlc.getInputStream());
            final String dataString = SeasonList.readStreamFrom(seasonList,in);
            final JSONObject json = new JSONObject(dataString);
            final JSONArray array = json.optJSONArray("seasons");
            int i = 0;
            while (i < array.length()) {
                final JSONObject obj = array.getJSONObject(i);
                final HashMap<String, String> resultsp = new HashMap<String, String>();
                // optString turns each field into text, so every map holds all nine keys even when
                // a field is absent. A number such as season_number 2 is stored as "2".
                resultsp.put("title", obj.optString("name").toString());
                resultsp.put("episode_count", obj.optString("episode_count").toString());
                resultsp.put("season_number", obj.optString("season_number").toString());
                resultsp.put("air_date", obj.optString("air_date").toString());
                resultsp.put("overview", obj.optString("overview").toString());
                resultsp.put("show_id", obj.optString("show_id").toString());
                resultsp.put("poster_path", obj.optString("poster_path").toString());
                resultsp.put("backdrop_path", obj.optString("backdrop_path").toString());
                resultsp.put("id", obj.optString("id").toString());
                seasonList.seasons.add(resultsp);
                ++i;
            }
            
        }
        catch (Exception e) {
            Log.e("TOP RATED", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
        }
        return null;
	}

    protected void onSeasonsLoaded(final String content) {
        SeasonList.getGridView(seasonList).setSelection(1);
        // The adapter is built over the activity's seasons list and stored on the activity, where
        // the listeners find it through getAdapter.
        SeasonList.setAdapter(seasonList, new SeasonAdapter(seasonList, this.seasonList, this.seasonList.seasons));
        SeasonList.getGridView(seasonList).setAdapter(SeasonList.getAdapter(seasonList));
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.seasonList);
        final String sort = settings.getString("sortseasons", "1");
        // "1", the default when the preference is unset, keeps download order. "2" reverses the
        // same list in place, so seasons 1, 2, 3 become 3, 2, 1, and the positions the listeners
        // pass to seasons.get then index the reversed order. Any other value keeps the order.
        if (sort.equals("1")) {}
        else if (sort.equals("2")) {
            Collections.reverse(this.seasonList.seasons);
        }
        SeasonList.getGridView(seasonList).setOnItemSelectedListener(new SeasonSelectedListener(this));
        SeasonList.getGridView(seasonList).setOnItemClickListener(new SeasonItemClickListener(this));
        SeasonList.getGridView(seasonList).setOnKeyListener(new SeasonKeyListener(this));
	}
    
    public SeasonsLoadTask(final SeasonList activity) {
        super();
        this.seasonList = activity;
    }
    
    static SeasonList getSeasonList(final SeasonsLoadTask task) {
        return task.seasonList;
    }
    
    @Override
    protected Object doInBackground(final Object[] params) {
        return downloadSeasons((String[]) params);
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        onSeasonsLoaded((String) result);
    }
}
