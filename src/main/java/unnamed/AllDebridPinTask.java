package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.android.morpheus.settings.AllDebridActivationActivity;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests a PIN and stores the check URL, PIN and check code on the activity. Once it has them,
 * it starts polling and copies the PIN to the clipboard.
 */
public class AllDebridPinTask extends AsyncTask<String, Void, String> {
    private final AllDebridActivationActivity activity;

    public AllDebridPinTask(AllDebridActivationActivity activity) {

        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    protected String fetchPinInfo(String... server) {

        String JsonResult = "";
        String Url = server[0];
        try {
            URL url = new URL(Url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            JsonResult = AllDebridActivationActivity.readStream(activity, in);
            JSONObject object = new JSONObject(JsonResult);
            // getJSONObject throws when "data" is absent. The fields then keep their old values
            // and null is returned.
            object = object.getJSONObject("data");
            activity.checkUrl = object.optString("check_url");
            activity.userCode = object.optString("pin");
            activity.checkCode = object.optString("check");
            return activity.checkUrl;
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return null;
        }

    }

    protected void startPinCountdown(String result) {

        // A failed fetch has no PIN to poll for, show or copy: it is told and the screen closes.
        if (result == null) {
            ToastUtil.show(activity.getApplicationContext(), "Could not get a PIN from AllDebrid, please try again", Toast.LENGTH_LONG, 3);
            activity.finish();
            return;
        }

        // Polls for 90 000 ms at 1 000 ms ticks, up to 90 ticks.
        activity.pollTimer = new PinPollTimer(this, 90000, 1000).start();

        AllDebridActivationActivity.showAuthorizeDialog(activity);
        // add the codes to clipboard and inform user

        String codeBoard = AllDebridActivationActivity.userCode;


        // userCode is read here through the class and written in fetchPinInfo through the
        // instance, so it is one static field. The clip label is only a label; the copied text is
        // the PIN.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", codeBoard));
        ToastUtil.show(activity.getApplicationContext(), "Copied code to device's clipboard for you!", Toast.LENGTH_LONG, 1);

    }

    /**
     * Gives PinPollTimer access to the activity.
     */
    static AllDebridActivationActivity getActivity(AllDebridPinTask task) {
        return task.activity;
    }

    @Override
    protected String doInBackground(String... server) {
        return fetchPinInfo(server);
    }

    @Override
    protected void onPostExecute(String result) {
        startPinCountdown(result);
    }
}
