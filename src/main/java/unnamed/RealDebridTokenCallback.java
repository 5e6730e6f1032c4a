package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RealDebridTokenCallback implements Callback
{
    private final RealDebridCredentialsTask task;
    
    @Override
    public void onFailure(final Call httpCall, final IOException ex) {
        // Only logged. The next poll tick issues the exchange again while the timer runs.
        ex.printStackTrace();
    }
    
    @Override
    public void onResponse(final Call httpCall, final Response httpResponse) throws IOException {
        // The body is read here, then parsed on the UI thread, where the static fields and
        // preferences are updated.
        RealDebridCredentialsTask.getActivity(this.task).runOnUiThread(new RealDebridTokenSaveRunnable(this, httpResponse.body().string()));
    }
    
    RealDebridTokenCallback(final RealDebridCredentialsTask task) {
        super();
        this.task = task;
    }
    
    static RealDebridCredentialsTask getOwner(final RealDebridTokenCallback callback) {
        return callback.task;
    }
}
