package unnamed;

import android.preference.Preference;

class ClearCacheClickListener implements Preference.OnPreferenceClickListener
{
    private final CachePrefsFragment fragment;
    
    @Override
    public boolean onPreferenceClick(final Preference preference) {
        new ClearGlideCacheTask(this.fragment).execute(new Void[0]);
        // Returning true marks the click as handled. Every click starts a separate clearing task.
        return true;
    }
    
    ClearCacheClickListener(final CachePrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
