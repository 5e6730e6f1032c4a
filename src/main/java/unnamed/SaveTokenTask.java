/*
 * Runs on the UI thread after TokenCallback receives a response. It parses the body as JSON and
 * stores its "access_token" in MainActivity's static token field. It then removes "accesstoken1"
 * from the "Mypref" preferences and saves the field under that key in "sharedPrefs".
 */
package unnamed;

import android.util.Log;

import com.android.morpheus.MainActivity;

import org.json.JSONObject;

class SaveTokenTask
implements Runnable {
    private final TokenCallback owner;
    private final String responseBody;

    SaveTokenTask(TokenCallback tokenCallback, String responseBody) {
        this.owner = tokenCallback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            JSONObject jSONObject = new JSONObject(this.responseBody);
            MainActivity.realDebridAccessToken = jSONObject.getString("access_token");
        } catch (Exception exception) {
            StringBuffer stringBuffer = new StringBuffer();
            Log.e("Get Url", stringBuffer.append("Error in downloading: ").append(exception.toString()).toString());
        }
        TokenCallback.getActivity(this.owner).getSharedPreferences("Mypref", 0).edit().remove("accesstoken1").commit();
        // The removal above is written with commit, which blocks until done, while apply here
        // queues the new value and returns at once.
        TokenCallback.getActivity(this.owner).getSharedPreferences("sharedPrefs", 0).edit().putString("accesstoken1", MainActivity.realDebridAccessToken).apply();
        TokenCallback.getActivity(this.owner).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
    }
}
