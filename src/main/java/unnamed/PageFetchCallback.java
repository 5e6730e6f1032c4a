/*
 * Receives the reply to one scroll-triggered page request and reads the body on OkHttp's worker
 * thread. It posts a PageJsonParser to the downloads screen's UI thread, reaching the screen
 * through its EndlessScrollListener. Failures are only printed.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PageFetchCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException ex) {
        ex.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String res = response.body().string();
        EndlessScrollListener.getDownloads(parent).runOnUiThread(new PageJsonParser(this, res));
    }

    PageFetchCallback(EndlessScrollListener listener) {
        parent = listener;
    }

    static EndlessScrollListener getParent(PageFetchCallback parent) {
        return parent.parent;
    }

    private final EndlessScrollListener parent;
}
