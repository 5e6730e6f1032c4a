/*
 * On a successful fetch, calls activateFetched on the held SortPrefsFragment's remoteConfig field;
 * a failed fetch never reaches this listener.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activates the fetched remote config values once the fetch succeeds.
 */
class SortConfigFetchListener implements OnSuccessListener<Void>
{
    private final SortPrefsFragment fragment;
    
    @Override
    public void onSuccess(final Void result) {
        this.fragment.remoteConfig.activateFetched();
    }
    
    SortConfigFetchListener(final SortPrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
