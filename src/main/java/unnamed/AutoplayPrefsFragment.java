package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Autoplay settings. The four autoplay preferences are enabled only when a Firebase user is signed
 * in.
 */
public class AutoplayPrefsFragment extends PreferenceFragment
{
    FirebaseAuth auth;
    FirebaseUser user;
    FirebaseRemoteConfig remoteConfig;
    
    public AutoplayPrefsFragment() {
        super();
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // The fetch is asynchronous. AutoplayConfigFetchListener activates its values later, so the
        // checks below do not wait for them.
        this.remoteConfig.fetch(0).addOnSuccessListener(this.getActivity(), new AutoplayConfigFetchListener(this));
        // Must load before findPreference. Every key used below has to exist in this XML, because
        // the results are not null-checked.
        this.addPreferencesFromResource(2131165185);
        this.auth = FirebaseAuth.getInstance();
        this.user = FirebaseAuth.getInstance().getCurrentUser();
        // Premium here means only that getCurrentUser returned a user. Each key gets the same
        // enabled state and summary.
        if (this.user != null) {
            this.getPreferenceScreen().findPreference("autoplaytime").setEnabled(true);
            this.getPreferenceScreen().findPreference("autoplaytime").setSummary("Thank you for being a premuim member!");
            this.getPreferenceScreen().findPreference("autoplayextratime").setEnabled(true);
            this.getPreferenceScreen().findPreference("autoplayextratime").setSummary("Thank you for being a premuim member!");
            this.getPreferenceScreen().findPreference("autoplaytimeshows").setEnabled(true);
            this.getPreferenceScreen().findPreference("autoplaytimeshows").setSummary("Thank you for being a premuim member!");
            this.getPreferenceScreen().findPreference("autoplayextratimeshows").setEnabled(true);
            this.getPreferenceScreen().findPreference("autoplayextratimeshows").setSummary("Thank you for being a premuim member!");
        }
        else {
            this.getPreferenceScreen().findPreference("autoplaytime").setEnabled(false);
            this.getPreferenceScreen().findPreference("autoplaytime").setSummary("Status: Premuim needed!");
            this.getPreferenceScreen().findPreference("autoplayextratime").setEnabled(false);
            this.getPreferenceScreen().findPreference("autoplayextratime").setSummary("Status: Premuim needed!");
            this.getPreferenceScreen().findPreference("autoplaytimeshows").setEnabled(false);
            this.getPreferenceScreen().findPreference("autoplaytimeshows").setSummary("Status: Premuim needed!");
            this.getPreferenceScreen().findPreference("autoplayextratimeshows").setEnabled(false);
            this.getPreferenceScreen().findPreference("autoplayextratimeshows").setSummary("Status: Premuim needed!");
        }
    }
}
