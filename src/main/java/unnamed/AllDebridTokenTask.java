package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.android.morpheus.settings.AllDebridActivationActivity;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches one PIN check reply and stores data.apikey in accessToken. It then persists that key and
 * schedules the close check.
 */
public class AllDebridTokenTask extends AsyncTask<String, String, String>
{
    private final AllDebridActivationActivity activity;
    
    @Override
    protected String doInBackground(final String... urls) {
        String result;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            BufferedInputStream stream = new BufferedInputStream(connection.getInputStream());
            String response = AllDebridActivationActivity.readStream(this.activity, stream);
            // Throws when data or apikey is missing, which leaves accessToken unchanged.
            AllDebridActivationActivity.accessToken = new JSONObject(response).getJSONObject("data").getString("apikey");
            result = AllDebridActivationActivity.checkUrl;
        }
        catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            // Marker value returned when the request fails
            result = "jitu";
        }
        return result;
    }
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
    protected void onPostExecute(final String s) {
        // Runs after every attempt, failed ones too, so the saved key is whatever accessToken
        // holds at that moment.
        this.activity.getSharedPreferences("sharedPrefs", 0).edit().putString("alldebridaccesstoken", AllDebridActivationActivity.accessToken).apply();
        // The close check runs 3000 ms later on this thread's looper.
        new Handler().postDelayed(new AllDebridCloseRunnable(this), 3000);
    }
    
    public AllDebridTokenTask(final AllDebridActivationActivity activity) {
        super();
        this.activity = activity;
    }
    
    static AllDebridActivationActivity getActivity(final AllDebridTokenTask task) {
        return task.activity;
    }
}
