package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Subscription screen. The sub preference is enabled only for a signed-in user, and its summary is
 * left unchanged.
 */
public class SubscriptionPrefsFragment extends PreferenceFragment
{
    FirebaseAuth auth;
    FirebaseUser user;
    FirebaseRemoteConfig remoteConfig;
    
    public SubscriptionPrefsFragment() {
        super();
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        this.remoteConfig.fetch(0).addOnSuccessListener(this.getActivity(), new SubscriptionConfigFetchListener(this));
        // Must load before findPreference, and the key sub must exist in this XML.
        this.addPreferencesFromResource(2131165188);
        this.auth = FirebaseAuth.getInstance();
        this.user = FirebaseAuth.getInstance().getCurrentUser();
        if (this.user != null) {
            this.getPreferenceScreen().findPreference("sub").setEnabled(true);
        }
        else {
            this.getPreferenceScreen().findPreference("sub").setEnabled(false);
        }
    }
}
