/*
 * Receives the HTTP reply to a downloads-list request and reads the whole body as text on OkHttp's
 * worker thread. It then posts a DownloadsJsonParser to the screen's UI thread, where the list and
 * adapter may be changed. Failures are only printed.
 */
package unnamed;

import com.android.morpheus.content.MyDebridDownloads;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadsFetchCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException ex) {
        ex.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String res = response.body().string();
        downloads.runOnUiThread(new DownloadsJsonParser(this, res));
    }

    public DownloadsFetchCallback(MyDebridDownloads downloads) {
        this.downloads = downloads;
    }

    static MyDebridDownloads getDownloads(DownloadsFetchCallback parent) {
        return parent.downloads;
    }

    private final MyDebridDownloads downloads;
}
