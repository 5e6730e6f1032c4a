package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Sort settings, enabled only for a signed-in user. Also signs out users listed under
 * deletedaccounts in remote config.
 */
public class SortPrefsFragment extends PreferenceFragment
{
    FirebaseAuth auth;
    FirebaseUser user;
    FirebaseRemoteConfig remoteConfig;
    
    public SortPrefsFragment() {
        super();
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        this.remoteConfig.fetch(0).addOnSuccessListener(this.getActivity(), new SortConfigFetchListener(this));
        this.addPreferencesFromResource(2131165186);
        this.auth = FirebaseAuth.getInstance();
        this.user = FirebaseAuth.getInstance().getCurrentUser();
        if (this.user != null) {
            // Reads the config that is active now, not the fetch started above, which activates
            // later. contains is a substring test on the whole string.
            if (this.remoteConfig.getString("deletedaccounts").contains(this.user.getEmail())) {
                Toast.makeText(this.getActivity(), "Deleted User!!", 1).show();
                FirebaseAuth.getInstance().signOut();
                final Intent launchIntentForPackage = this.getActivity().getPackageManager().getLaunchIntentForPackage(this.getActivity().getPackageName());
                launchIntentForPackage.addFlags(67108864);
                launchIntentForPackage.addFlags(32768);
                // Execution continues after the restart is started, so the preferences below are
                // still enabled.
                this.startActivity(launchIntentForPackage);
            }
            this.getPreferenceScreen().findPreference("sortbyquality").setEnabled(true);
            this.getPreferenceScreen().findPreference("sortbyquality").setSummary("Thank you for being a premuim member!");
            this.getPreferenceScreen().findPreference("sortbyhost").setEnabled(true);
            this.getPreferenceScreen().findPreference("sortbyhost").setSummary("Thank you for being a premuim member!");
        }
        else {
            this.getPreferenceScreen().findPreference("sortbyquality").setEnabled(false);
            this.getPreferenceScreen().findPreference("sortbyquality").setSummary("Status: Premuim needed!");
            this.getPreferenceScreen().findPreference("sortbyhost").setEnabled(false);
            this.getPreferenceScreen().findPreference("sortbyhost").setSummary("Status: Premuim needed!");
        }
    }
}
