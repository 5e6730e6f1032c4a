package unnamed;

import android.os.Handler;
import android.util.Log;

import com.android.morpheus.settings.RealDebridActivationActivity;

import org.json.JSONObject;

class RealDebridUserSaveRunnable implements Runnable
{
    private final RealDebridUserCallback callback;
    private final String json;
    
    @Override
    public void run() {
        try {
            final JSONObject jsonObject = new JSONObject(this.json);
            // Fields are assigned in order, so a missing key leaves the earlier fields updated and
            // the later ones stale.
            RealDebridActivationActivity.sessionId = jsonObject.getString("avatar");
            RealDebridActivationActivity.clientSecret = jsonObject.getString("username");
            RealDebridActivationActivity.authCode = jsonObject.getString("type");
            RealDebridActivationActivity.redirectUri = jsonObject.getString("expiration");
        }
        catch (Exception ex) {
            Log.e("Get Url", "Error in downloading: " + ex.toString());
        }
        // Saved even after parse errors. The keys username, expire, usertype and avatar take
        // clientSecret, redirectUri, authCode and sessionId.
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("username", RealDebridActivationActivity.clientSecret).apply();
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("expire", RealDebridActivationActivity.redirectUri).apply();
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("usertype", RealDebridActivationActivity.authCode).apply();
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("avatar", RealDebridActivationActivity.sessionId).apply();
        // This runs on the UI thread, so the Handler uses that looper. One close check is queued
        // per poll.
        new Handler().postDelayed(new RealDebridCloseRunnable(this), 3000L);
    }
    
    RealDebridUserSaveRunnable(final RealDebridUserCallback callback, final String json) {
        super();
        this.callback = callback;
        this.json = json;
    }
    
    static RealDebridUserCallback getOwner(final RealDebridUserSaveRunnable runnable) {
        return runnable.callback;
    }
}
