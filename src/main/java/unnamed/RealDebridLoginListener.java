/*
 * Handles a click on the realdebrid preference by reading accesstoken1 from the fragment's
 * preferences file. It starts the activation activity when that token is null or empty, and
 * otherwise only shows a "Signed in already" toast.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.morpheus.settings.RealDebridActivationActivity;

class RealDebridLoginListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    RealDebridLoginListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override public boolean onPreferenceClick(final Preference preference) {
        // Mode 0 equals MODE_PRIVATE; accesstoken1 is also the key StreamLinksTask reads for its
        // bearer token.
        String token = settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,0).getString("accesstoken1", null);
        if (TextUtils.isEmpty(token)) {
            Intent openRealdebridActivity = new Intent(settingsFragment.getActivity(), RealDebridActivationActivity.class);
            settingsFragment.getActivity().startActivity(openRealdebridActivity);
        } else {
            Toast.makeText(settingsFragment.getActivity(), "Signed in already", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
