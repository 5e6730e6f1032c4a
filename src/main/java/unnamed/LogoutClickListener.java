/*
 * Signs the user out of Firebase Authentication when the preference is tapped and confirms with a
 * long toast, using the fragment's activity as context; returning true marks the click handled.
 */
package unnamed;

import android.preference.Preference;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

class LogoutClickListener implements Preference.OnPreferenceClickListener {
    private final AccountPrefsFragment fragment;

    LogoutClickListener(AccountPrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.signOut();
        Toast.makeText(fragment.getActivity(), "Logged Out of Morpheus TV Vip", Toast.LENGTH_LONG).show();
        return true;
    }
}
