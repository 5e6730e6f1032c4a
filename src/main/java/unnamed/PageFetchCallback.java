package unnamed;

import java.io.IOException;

/**
 * Handles one page request for EndlessScrollListener. The body string is posted to PageJsonParser
 * on the UI thread.
 */
class PageFetchCallback implements HttpCallback {
    @Override
    public void onFailure(Call call, IOException ex) {
        // A failure is only logged.
        ex.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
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
