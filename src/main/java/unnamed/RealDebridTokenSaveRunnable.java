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
            RealDebridActivationActivity.accessToken = jsonObject.getString("access_token");
            // If refresh_token is missing, accessToken is already updated while refreshToken keeps
            // its old value.
            RealDebridActivationActivity.refreshToken = jsonObject.getString("refresh_token");
        }
        catch (Exception ex) {
            Log.e("Get Url", "Error in downloading: " + ex.toString());
        }
        // These writes run even after a parse failure, saving whatever the static fields held.
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("accesstoken1", RealDebridActivationActivity.accessToken).apply();
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("clientsecret", RealDebridActivationActivity.clientSecret).apply();
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("clientid", RealDebridActivationActivity.clientId).apply();
        RealDebridCredentialsTask.getActivity(RealDebridTokenCallback.getOwner(this.callback)).getSharedPreferences("sharedPrefs", 0).edit().putString("refreshtoken", RealDebridActivationActivity.refreshToken).apply();
    }
    
    RealDebridTokenSaveRunnable(final RealDebridTokenCallback callback, final String json) {
        super();
        this.callback = callback;
        this.json = json;
    }
}
