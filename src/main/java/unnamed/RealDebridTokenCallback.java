package unnamed;

import java.io.IOException;

class RealDebridTokenCallback implements HttpCallback
{
    private final RealDebridCredentialsTask task;
    
    @Override
    public void onFailure(final HttpCall httpCall, final IOException ex) {
        // Only logged. The next poll tick issues the exchange again while the timer runs.
        ex.printStackTrace();
    }
    
    @Override
    public void onResponse(final HttpCall httpCall, final HttpResponse httpResponse) {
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
