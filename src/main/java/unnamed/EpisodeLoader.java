/*
 * Fetches an episode listing as JSON from the URL given to execute. It appends one string map per
 * episode to EpisodeList's shared episodes list, using the keys that EpisodeAdapter and the
 * listeners read. doInBackground only appends to that list. onPostExecute, back on the UI thread,
 * builds the EpisodeAdapter, shows the first episode's overview and attaches the adapter to the
 * grid.
 */
package unnamed;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.EpisodeList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpisodeLoader extends AsyncTask<String, Void, String> {

	private final EpisodeList episodeList;	
	
	@Override
	protected String doInBackground(String... params) {

        try {
            URL url = new URL(params[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
            String inputStream = EpisodeList.readStreamOf(episodeList, bufferedInputStream);
            JSONObject jsonObject = new JSONObject(inputStream);
            // optJSONArray gives null when "episodes" is absent or not an array. The length call
            // then throws, the catch below logs it, and the list keeps what it had.
            JSONArray jsonArray = jsonObject.optJSONArray("episodes");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                HashMap hashMap = new HashMap();
                // optString gives "" for missing keys, so every map holds all six keys as strings;
                // a JSON number such as episode_number 3 becomes "3".
                hashMap.put("title", object.optString("name").toString());
                hashMap.put("air_date", object.optString("air_date").toString());
                hashMap.put(EpisodeList.episodeNumberKey, object.optString("episode_number").toString());
                hashMap.put("episode_count", object.optString("episode_count").toString());
                hashMap.put("overview", object.optString("overview").toString());
                hashMap.put("still_path", object.optString("still_path").toString());
                episodeList.episodes.add(hashMap);
            }
        } catch (Exception e) {
            Log.e("TOP RATED", "Error in downloading: " + e.toString());
        }
		// onPostExecute reads the shared list, not this value.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
        EpisodeList.getEpisodeGrid(episodeList).setSelection(1);
        // The adapter is stored before the empty check, so it exists even when nothing loaded. The
        // grid only receives it below, when at least one episode is present.
        EpisodeList.setEpisodeAdapter(episodeList, new EpisodeAdapter(episodeList, episodeList, episodeList.episodes));
        if (episodeList.episodes.isEmpty()) {
            return;
        }
        HashMap tvShows = new HashMap();
        tvShows = (HashMap) episodeList.episodes.get(0);
        String overview = (String) tvShows.get("overview");
        TextView overviewTextView = (TextView) episodeList.findViewById(2131296510);
        ImageView backdropImage = (ImageView) episodeList.findViewById(2131296333);
        overviewTextView.setText(("" + overview).toString());
        EpisodeList.getEpisodeGrid(episodeList).setAdapter(EpisodeList.getEpisodeAdapter(episodeList));
        // Preference "2" reverses the list after the adapter is attached. Because the adapter
        // reads the same list object, the new order appears on its next redraw. The overview shown
        // above stays that of the episode that was first before the reversal.
        String s1 = PreferenceManager.getDefaultSharedPreferences(episodeList).getString("sortepisodes", "1");
        if(!s1.equals("1")) {
            if(s1.equals("2")) {
            	Collections.reverse(episodeList.episodes);
            }
        }
	}

	public EpisodeLoader(EpisodeList EpisodeList) {
		this.episodeList = EpisodeList;
	}
}
