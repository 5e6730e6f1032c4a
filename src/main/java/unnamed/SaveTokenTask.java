package unnamed;

import android.content.Context;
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
            Log.e("Get Url", "Error in downloading: " + exception.toString());
        }
        TokenCallback.getActivity(this.owner).getSharedPreferences("Mypref", Context.MODE_PRIVATE).edit().remove("accesstoken1").commit();
        TokenCallback.getActivity(this.owner).getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("accesstoken1", MainActivity.realDebridAccessToken).apply();
    }
}
