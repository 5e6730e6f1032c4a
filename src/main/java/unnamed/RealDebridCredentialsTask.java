package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.settings.RealDebridActivationActivity;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Polls for device credentials. Once a client id arrives, it exchanges the credentials for tokens
 * and also requests the user profile.
 */
public class RealDebridCredentialsTask extends AsyncTask<String, String, String>
{
    private final RealDebridActivationActivity activity;
    
    @Override
    protected String doInBackground(final String... urls) {
        String result;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            BufferedInputStream stream = new BufferedInputStream(connection.getInputStream());
            String response = RealDebridActivationActivity.readStream(this.activity, stream);
            JSONObject object = new JSONObject(response);
            RealDebridActivationActivity.clientId = object.optString("client_id");
            RealDebridActivationActivity.clientSecret = object.optString("client_secret");
            result = RealDebridActivationActivity.deviceCode;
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
        // optString returns "" when a key is absent, so the token exchange is skipped until
        // credentials arrive.
        if (RealDebridActivationActivity.clientId != null && !RealDebridActivationActivity.clientId.contentEquals("")) {
            new OkHttpClient().newCall(new Request.Builder().addHeader("User-Agent", "Morpheus").url(RealDebridActivationActivity.tokenUrl).post(new FormBody.Builder().add("client_id", RealDebridActivationActivity.clientId).add("client_secret", RealDebridActivationActivity.clientSecret).add("code", RealDebridActivationActivity.deviceCode).add("grant_type", "http://oauth.net/grant_type/device/1.0").build()).build()).enqueue(new RealDebridTokenCallback(this));
        }
        // Sent on every poll without waiting for the token call, so it carries the accessToken
        // from earlier. A null accessToken makes the header "Bearer null".
        new OkHttpClient().newCall(new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", new StringBuffer().append("Bearer ").append(RealDebridActivationActivity.accessToken).toString()).url(RealDebridActivationActivity.userUrl).get().build()).enqueue(new RealDebridUserCallback(this));
    }
    
    public RealDebridCredentialsTask(final RealDebridActivationActivity activity) {
        super();
        this.activity = activity;
    }
    
    static RealDebridActivationActivity getActivity(final RealDebridCredentialsTask task) {
        return task.activity;
    }
}
