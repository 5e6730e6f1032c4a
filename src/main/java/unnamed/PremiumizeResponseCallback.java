package unnamed;

import java.io.IOException;

class PremiumizeResponseCallback implements HttpCallback
{
    private final PremiumizeQueryClickListener owner;
    
    @Override
    public void onFailure(final HttpCall httpCall, final IOException ex) {
        // Failures are only logged, so the user sees nothing.
        ex.printStackTrace();
    }
    
    @Override
    public void onResponse(final HttpCall httpCall, final HttpResponse httpResponse) {
        // The body is read here, then handed to the UI thread as a plain string.
        PremiumizeQueryClickListener.getActivity(this.owner).runOnUiThread(new ShowToastRunnable(this, httpResponse.body().string()));
    }
    
    PremiumizeResponseCallback(final PremiumizeQueryClickListener owner) {
        super();
        this.owner = owner;
    }
    
    static PremiumizeQueryClickListener getOwner(final PremiumizeResponseCallback callback) {
        return callback.owner;
    }
}
