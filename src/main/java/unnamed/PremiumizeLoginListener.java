/*
 * Handles a click on the premiumize preference by reading premiumizeaccesstoken from the
 * fragment's preferences file. It starts the activation activity when that token is null or empty,
 * and otherwise only shows a "Signed in already" toast.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.morpheus.settings.PremiumizeActivationActivity;

class PremiumizeLoginListener implements Preference.OnPreferenceClickListener {
    private final AccountSettingsFragment settingsFragment;

    PremiumizeLoginListener(AccountSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override  public boolean onPreferenceClick(Preference preference) {
        // Mode 0 equals MODE_PRIVATE, the same file the fragment writes its status from.
        String token = settingsFragment.getActivity().getSharedPreferences(settingsFragment.prefsName,0).getString("premiumizeaccesstoken", null);
        if (TextUtils.isEmpty(token)) {
            Intent openPremiumizeActivity = new Intent(settingsFragment.getActivity(), PremiumizeActivationActivity.class);
            settingsFragment.getActivity().startActivity(openPremiumizeActivity);
        } else {
            Toast.makeText(settingsFragment.getActivity(), "Signed in already", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
