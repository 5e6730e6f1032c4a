package unnamed;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.android.morpheus.R;

public class InfoPrefsFragment extends PreferenceFragment
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.info_prefs);
    }
}
