package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class InfoPrefsFragment extends PreferenceFragment
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(2131165191);
    }
}
