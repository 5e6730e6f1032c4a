/*
 * Handles a click on the alldebrid preference by reading alldebridaccesstoken from the fragment's
 * preferences file. It starts the activation activity when that token is null or empty, and
 * otherwise only shows a "Signed in already" toast.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.morpheus.settings.AllDebridActivationActivity;

class AllDebridLoginListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    AllDebridLoginListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        // Mode 0 equals MODE_PRIVATE, so this opens the same file the fragment and the logout
        // listener use.
        String token = settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,0).getString("alldebridaccesstoken", null);
        if (TextUtils.isEmpty(token)) {
            Intent openAlldebridActivity = new Intent(settingsFragment.getActivity(), AllDebridActivationActivity.class);
            settingsFragment.getActivity().startActivity(openAlldebridActivity);
        } else {
            Toast.makeText(settingsFragment.getActivity(), "Signed in already", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
