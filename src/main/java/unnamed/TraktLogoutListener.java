/*
 * Removes traktaccesstoken1 from the fragment's preferences file and confirms with a toast,
 * without changing the on-screen status summary.
 */
package unnamed;

import android.preference.Preference;
import android.widget.Toast;

class TraktLogoutListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    TraktLogoutListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        // commit writes synchronously, so the next onCreate of the fragment shows the
        // not-logged-in status.
        settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,settingsFragment.getActivity().MODE_PRIVATE).edit().remove("traktaccesstoken1").commit();
        Toast.makeText(settingsFragment.getActivity(), "Logged Out Of Trakt.tv", Toast.LENGTH_LONG).show();
        return true;
    }
}
