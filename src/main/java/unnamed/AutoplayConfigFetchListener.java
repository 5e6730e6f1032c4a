/*
 * Success listener for a remote config fetch. It reads the fragment's remoteConfig field directly,
 * so it must share the package with AutoplayPrefsFragment.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activates the fetched remote config values once the fetch succeeds.
 */
class AutoplayConfigFetchListener implements OnSuccessListener<Void>
{
    private final AutoplayPrefsFragment fragment;
    
    @Override
    public void onSuccess(final Void result) {
        // Until this runs, the config keeps returning the values that were active before.
        this.fragment.remoteConfig.activateFetched();
    }
    
    AutoplayConfigFetchListener(final AutoplayPrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
