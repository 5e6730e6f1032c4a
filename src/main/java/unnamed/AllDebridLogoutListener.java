/*
 * Removes alldebridaccesstoken from the fragment's preferences file and confirms with a toast,
 * without changing the on-screen status summary.
 */
package unnamed;

import android.preference.Preference;
import android.widget.Toast;

class AllDebridLogoutListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    AllDebridLogoutListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        // commit writes synchronously, so the key is gone before the toast appears; removing a key
        // that is not there changes nothing.
        settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,settingsFragment.getActivity().MODE_PRIVATE).edit().remove("alldebridaccesstoken").commit();
        Toast.makeText(settingsFragment.getActivity(), "Logged Out Of All-Debrid", Toast.LENGTH_LONG).show();
        return true;
    }
}
