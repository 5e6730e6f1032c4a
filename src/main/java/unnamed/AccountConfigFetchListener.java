/*
 * Success listener for a remote config fetch. It reads the fragment's remoteConfig field directly,
 * so it has to stay in the same package as AccountPrefsFragment.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activates the fetched remote config values once the fetch succeeds.
 */
class AccountConfigFetchListener implements OnSuccessListener<Void>
{
    private final AccountPrefsFragment fragment;
    
    @Override
    public void onSuccess(final Void result) {
        // Until this runs, the config keeps returning the values that were active before.
        this.fragment.remoteConfig.activateFetched();
    }
    
    AccountConfigFetchListener(final AccountPrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
