package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.settings.RealDebridActivationActivity;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests a device code and user code, then starts polling and shows the code to the user.
 */
public class RealDebridDeviceCodeTask extends AsyncTask<String, String, String>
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
            // optString yields an empty string for a missing key, so a partial reply does not
            // throw here.
            RealDebridActivationActivity.deviceCode = object.optString("device_code");
            RealDebridActivationActivity.userCode = object.optString("user_code");
            result = RealDebridActivationActivity.deviceCode;
        }
        catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            // No code when the request fails
            result = null;
        }
        return result;
    }
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
    protected void onPostExecute(final String s) {
        // A failed request has no code to poll for, show or copy: it is told and the screen closes.
        if (s == null) {
            ToastUtil.show(this.activity.getApplicationContext(), "Could not get a code from Real-Debrid, please try again", 1, 3);
            this.activity.finish();
            return;
        }
        // 90000 ms at 1000 ms intervals gives about 90 polls, one per second. The timer is kept
        // on the activity so the close step can cancel it.
        this.activity.pollTimer = new RealDebridPollTimer(this, 90000L, 1000L);
        this.activity.pollTimer.start();
        RealDebridActivationActivity.showAuthorizeDialog(this.activity);
        ((ClipboardManager)this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", RealDebridActivationActivity.userCode));
        ToastUtil.show(this.activity.getApplicationContext(), "Copied code to device's clipboard for you!", 1, 1);
    }
    
    public RealDebridDeviceCodeTask(final RealDebridActivationActivity activity) {
        super();
        this.activity = activity;
    }
    
    static RealDebridActivationActivity getActivity(final RealDebridDeviceCodeTask task) {
        return task.activity;
    }
}
