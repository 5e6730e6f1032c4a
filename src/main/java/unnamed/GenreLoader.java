/*
 * Downloads a genre list as JSON in the background and appends one map per genre, keyed TITLE and
 * ID, to Genres' shared genres list. onPostExecute then builds the GenreAdapter, shuffles if
 * asked, attaches the adapter and installs the select and click listeners. Those listeners are
 * built from this loader and reach Genres through getGenres.
 */
package unnamed;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.morpheus.content.Genres;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenreLoader extends AsyncTask<String, Void, String> {

	private final Genres genres;

	@Override
	protected String doInBackground(String... params) {

        try {
            URL url = new URL(params[0]);
            HttpURLConnection urlconnection = (HttpURLConnection) url.openConnection();
            BufferedInputStream input = new BufferedInputStream(urlconnection.getInputStream());
            String reading = Genres.readStreamOf(genres, input);
            JSONObject jsonobject = new JSONObject(reading);
            // A missing or non-array "genres" gives null and the length call throws; the catch
            // logs it and the list keeps what it had.
            JSONArray jsonarray = jsonobject.optJSONArray("genres");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObject2 = jsonarray.getJSONObject(i);
                HashMap h = new HashMap();
                h.put("TITLE", jsonObject2.optString("name").toString());
                h.put("ID", jsonObject2.optString("id").toString());
                genres.genres.add(h);
            }
        } catch (Exception e) {
            Log.e("TOP RATED", "Error in downloading: " + e.toString());
        }
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
        Genres.getGenreList(genres).setSelection(1);
        Genres.setGenreAdapter(genres, new GenreAdapter(genres, genres, genres.genres));
        // randomgenres defaults to true, so the order is shuffled unless the preference is turned
        // off. The shuffle acts on the same list the adapter reads, before the list view receives
        // the adapter.
        if (PreferenceManager.getDefaultSharedPreferences(genres).getBoolean("randomgenres", true)) {
            Collections.shuffle(genres.genres);
            Genres.getGenreAdapter(genres).notifyDataSetChanged();
        }
        Genres.getGenreList(genres).setAdapter(Genres.getGenreAdapter(genres));
        Genres.getGenreList(genres).setOnItemSelectedListener(new GenreSelectListener(this));
	    Genres.getGenreList(genres).setOnItemClickListener(new GenreItemClickListener(this));
	}

	public GenreLoader(Genres Genres) {
		this.genres = Genres;
	}
	
	/**
	 * Static accessor for the listeners created in onPostExecute, which are given this loader
	 * rather than Genres.
	 */
	static Genres getGenres(GenreLoader GenreLoader) {
		return GenreLoader.genres;
	}
}
