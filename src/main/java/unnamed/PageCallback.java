package unnamed;

import java.io.IOException;

/**
 * Takes a reply for a later page and parses it on the UI thread.
 */
class PageCallback implements HttpCallback {

    private final EndlessScrollListener2 scrollListener;

    @Override
    public void a(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void a(Call call, Response response) {
        String json = response.e().d();

        // Posted because the parse changes torrentItems and notifies the adapter.
        EndlessScrollListener2.getActivity(scrollListener).runOnUiThread(new PageParseRunnable(this, json));

    }

    PageCallback(EndlessScrollListener2 scrollListener) {
        this.scrollListener = scrollListener;
    }

    static EndlessScrollListener2 getScrollListener(PageCallback callback) {
        return callback.scrollListener;
    }
}
