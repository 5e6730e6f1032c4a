/*
 * Handles a click on the trakt preference by reading traktaccesstoken1 from the fragment's
 * preferences file. It starts the activation activity when that token is null or empty, and
 * otherwise only shows a "Signed in already" toast.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.morpheus.settings.TraktActivationActivity;

class TraktLoginListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    TraktLoginListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        // Mode 0 equals MODE_PRIVATE, the same file the fragment and the trakt logout listener
        // use.
        String token = settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,0).getString("traktaccesstoken1", null);
        if (TextUtils.isEmpty(token)) {
            Intent openTraktActivity = new Intent(settingsFragment.getActivity(), TraktActivationActivity.class);
            settingsFragment.getActivity().startActivity(openTraktActivity);
        } else {
            Toast.makeText(settingsFragment.getActivity(), "Signed in already", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
