package unnamed;

/**
 * Activates the fetched remote config values once the fetch itself succeeds.
 */
class SubscriptionAuthListener implements SuccessListener<Void>
{
    private final SubscriptionPrefsFragment fragment;
    
    @Override
    public void onSuccess(final Void result) {
        this.fragment.remoteConfig.activateFetched();
    }
    
    SubscriptionAuthListener(final SubscriptionPrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
