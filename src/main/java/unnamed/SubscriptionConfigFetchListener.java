/*
 * On a successful fetch, calls activateFetched on the held SubscriptionPrefsFragment's
 * remoteConfig field; nothing here runs when the fetch fails.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activates the fetched remote config values once the fetch itself succeeds.
 */
class SubscriptionConfigFetchListener implements OnSuccessListener<Void>
{
    private final SubscriptionPrefsFragment fragment;
    
    @Override
    public void onSuccess(final Void result) {
        this.fragment.remoteConfig.activateFetched();
    }
    
    SubscriptionConfigFetchListener(final SubscriptionPrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
