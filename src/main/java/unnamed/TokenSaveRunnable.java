/*
 * Handles one token-poll reply on the UI thread. It tries to take the access and refresh tokens
 * from the reply and saves the current token statics to the shared preferences. It then schedules
 * FinishDelayedRunnable three seconds later. Every poll reply schedules its own finish check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.android.morpheus.settings.TraktActivationActivity;

import org.json.JSONObject;

class TokenSaveRunnable implements Runnable {
    private final DevicePollCallback callback;
    private final String json;

    TokenSaveRunnable(DevicePollCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObj = new JSONObject(json);

            // getString throws when access_token is absent, as in a reply without tokens; both
            // statics then keep their previous values, which are still written below.
            TraktActivationActivity.accessToken = jsonObj.getString("access_token");
            TraktActivationActivity.refreshToken = jsonObj.getString("refresh_token");

        } catch (final Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        DevicePollTimer timer = DevicePollCallback.getTimer(callback);
        DeviceCodeRunnable runnable = DevicePollTimer.getRunnable(timer);
        DeviceCodeCallback callback = DeviceCodeRunnable.getCallback(runnable);
        TraktActivationActivity activity = DeviceCodeCallback.getActivity(callback);


        SharedPreferences sharedPreferences = activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        sharedPreferences.edit().putString("traktaccesstoken1", TraktActivationActivity.accessToken).apply();

        sharedPreferences.edit().putString("traktclientsecret", TraktActivationActivity.clientSecret).apply();
        sharedPreferences.edit().putString("traktclientid", TraktActivationActivity.clientId).apply();
        sharedPreferences.edit().putString("traktrefreshtoken", TraktActivationActivity.refreshToken).apply();
        // The no-argument Handler binds to this thread's looper, the UI thread, so the finish
        // check runs there after 3000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new FinishDelayedRunnable(this), 3000);
    }

    static DevicePollCallback getCallback(TokenSaveRunnable runnable) {
        return runnable.callback;

    }
}
