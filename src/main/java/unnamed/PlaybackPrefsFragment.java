package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class PlaybackPrefsFragment extends PreferenceFragment
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Only loads this screen's preferences from XML, with no sign-in gating.
        this.addPreferencesFromResource(2131165189);
    }
}
