/*
 * Removes accesstoken1 from the fragment's preferences file and confirms with a toast, without
 * changing the on-screen status summary.
 */
package unnamed;

import android.preference.Preference;
import android.widget.Toast;

class RealDebridLogoutListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    RealDebridLogoutListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        // commit writes synchronously; later requests in StreamLinksTask then read a null token.
        settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,settingsFragment.getActivity().MODE_PRIVATE).edit().remove("accesstoken1").commit();
        Toast.makeText(settingsFragment.getActivity(), "Logged Out Of Real-Debrid", Toast.LENGTH_LONG).show();
        return true;
    }
}
