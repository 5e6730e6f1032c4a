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
            RealDebridActivationActivity.avatar = jsonObject.getString("avatar");
            RealDebridActivationActivity.username = jsonObject.getString("username");
            RealDebridActivationActivity.userType = jsonObject.getString("type");
            RealDebridActivationActivity.expiration = jsonObject.getString("expiration");
        }
        catch (Exception ex) {
            Log.e("Get Url", "Error in downloading: " + ex.toString());
        }
        // Saved even after parse errors.
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("username", RealDebridActivationActivity.username).apply();
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("expire", RealDebridActivationActivity.expiration).apply();
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("usertype", RealDebridActivationActivity.userType).apply();
        RealDebridCredentialsTask.getActivity(RealDebridUserCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("avatar", RealDebridActivationActivity.avatar).apply();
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
