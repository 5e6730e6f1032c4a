/*
 * Fetches one JSON document off the UI thread and stores its "backdrop_path" value in the static
 * SeasonList.posterPath field. doInBackground treats the execute arguments as a String array and
 * passes them to fetchBackdropPath, which uses only the first one as the URL. onPostExecute hands
 * the returned string to onBackdropLoaded, which does nothing with it.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.content.SeasonList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class BackdropLoadTask extends AsyncTask {
    
    private final SeasonList seasonList;
    
    /**
     * Any failure inside the try, whether a malformed URL, a network error or a JSON error, is
     * logged and answered with a fixed string instead of the title.
     */
    protected String fetchBackdropPath(final String... arg0) {
        try {
            final URL url = new URL(arg0[0]);
            final HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
            final BufferedInputStream in = new BufferedInputStream(urlc.getInputStream());
            final String dataString = SeasonList.readStreamFrom(seasonList, in);
            final JSONObject json = new JSONObject(dataString);
            SeasonList.posterPath = json.optString("backdrop_path");
            return SeasonList.showTitle;
        }
        catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString()).toString());
            return "jitu";
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    protected void onBackdropLoaded(final String content) {
        
    }

    public BackdropLoadTask(final SeasonList activity) {
        super();
        this.seasonList = activity;
    }
    
    @Override
    protected Object doInBackground(final Object[] params) {
        return fetchBackdropPath((String[]) params);
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        onBackdropLoaded((String) result);
    }
}
