package unnamed;

/**
 * Activates the fetched remote config values once the fetch succeeds.
 */
class AutoplayAuthListener implements SuccessListener<Void>
{
    private final AutoplayPrefsFragment fragment;
    
    @Override
    public void onSuccess(final Void result) {
        this.fragment.remoteConfig.activateFetched();
    }
    
    AutoplayAuthListener(final AutoplayPrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
