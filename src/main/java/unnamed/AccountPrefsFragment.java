package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Account screen. Remote config is fetched as on the other screens, and LogoutClickListener
 * handles the signout click.
 */
public class AccountPrefsFragment extends PreferenceFragment
{
    FirebaseAuth auth;
    FirebaseUser user;
    FirebaseRemoteConfig remoteConfig;
    
    public AccountPrefsFragment() {
        super();
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        this.remoteConfig.fetch(0).addOnSuccessListener(this.getActivity(), new AccountConfigFetchListener(this));
        // Loaded before findPreference, so signout exists when the listener is attached.
        this.addPreferencesFromResource(2131165192);
        this.auth = FirebaseAuth.getInstance();
        this.user = FirebaseAuth.getInstance().getCurrentUser();
        this.findPreference("signout").setOnPreferenceClickListener(new LogoutClickListener(this));
    }
}
