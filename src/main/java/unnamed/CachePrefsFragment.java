package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class CachePrefsFragment extends PreferenceFragment
{
    /**
     * Static so ClearGlideCacheTask can reach it. Each run of that task replaces the instance.
     */
    static ProgressDialog progressDialog;
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(2131165187);
        this.findPreference("clearglidecache").setOnPreferenceClickListener(new ClearCacheClickListener(this));
    }
}
