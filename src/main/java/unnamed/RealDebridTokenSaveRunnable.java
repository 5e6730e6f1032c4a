package unnamed;

import android.util.Log;

import com.android.morpheus.settings.RealDebridActivationActivity;

import org.json.JSONObject;

class RealDebridTokenSaveRunnable implements Runnable
{
    private final RealDebridTokenCallback callback;
    private final String json;
    
    @Override
    public void run() {
        try {
            final JSONObject jsonObject = new JSONObject(this.json);
            // access_token goes into refreshToken and refresh_token into accessToken. The
            // preference keys below follow the same mapping.
            RealDebridActivationActivity.refreshToken = jsonObject.getString("access_token");
            // If refresh_token is missing, refreshToken is already updated while accessToken keeps
            // its old value.
            RealDebridActivationActivity.accessToken = jsonObject.getString("refresh_token");
        }
        catch (Exception ex) {
            Log.e("Get Url", "Error in downloading: " + ex.toString());
        }
        // These writes run even after a parse failure, saving whatever the static fields held.
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("accesstoken1", RealDebridActivationActivity.refreshToken).apply();
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("clientsecret", RealDebridActivationActivity.clientId).apply();
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("clientid", RealDebridActivationActivity.deviceCode).apply();
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("refreshtoken", RealDebridActivationActivity.accessToken).apply();
    }
    
    RealDebridTokenSaveRunnable(final RealDebridTokenCallback callback, final String json) {
        super();
        this.callback = callback;
        this.json = json;
    }
}
