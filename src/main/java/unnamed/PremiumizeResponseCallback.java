package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PremiumizeResponseCallback implements Callback
{
    private final PremiumizeQueryClickListener owner;
    
    @Override
    public void onFailure(final Call httpCall, final IOException ex) {
        // Failures are only logged, so the user sees nothing.
        ex.printStackTrace();
    }
    
    @Override
    public void onResponse(final Call httpCall, final Response httpResponse) throws IOException {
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
