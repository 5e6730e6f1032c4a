package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RealDebridUserCallback implements Callback
{
    private final RealDebridCredentialsTask task;
    
    @Override
    public void onFailure(final Call httpCall, final IOException ex) {
        // Only logged. The next poll tick sends the profile request again.
        ex.printStackTrace();
    }
    
    @Override
    public void onResponse(final Call httpCall, final Response httpResponse) throws IOException {
        // The body is read here, then parsed on the UI thread, where the profile fields are saved.
        RealDebridCredentialsTask.getActivity(this.task).runOnUiThread(new RealDebridUserSaveRunnable(this, httpResponse.body().string()));
    }
    
    RealDebridUserCallback(final RealDebridCredentialsTask task) {
        super();
        this.task = task;
    }
    
    static RealDebridCredentialsTask getOwner(final RealDebridUserCallback callback) {
        return callback.task;
    }
}
