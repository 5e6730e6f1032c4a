/*
 * OkHttp callback for the token request. A failure only prints its stack trace. A response body is
 * read on OkHttp's thread and handed to SaveTokenTask, which runOnUiThread schedules on the
 * activity's main thread.
 */
package unnamed;

import com.android.morpheus.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TokenCallback
implements Callback {
    private final MainActivity activity;

    public TokenCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    static MainActivity getActivity(TokenCallback tokenCallback) {
        return tokenCallback.activity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory, and the body can be consumed only once per
        // response.
        String body = response.body().string();
        this.activity.runOnUiThread(new SaveTokenTask(this, body));
    }
}
