/*
 * OkHttp callback for one further page requested by EndlessScrollListener2. The body is read on
 * the network thread, then parsed on the UI thread by PageParseRunnable, which adds the rows to
 * the activity's list.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PageCallback implements Callback {

    private final EndlessScrollListener2 scrollListener;

    @Override
    public void onFailure(Call call, IOException e) {
        // On failure loading stays true and the count does not grow, so the listener requests no
        // further page.
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();

        EndlessScrollListener2.getActivity(scrollListener).runOnUiThread(new PageParseRunnable(this, json));

    }

    PageCallback(EndlessScrollListener2 scrollListener) {
        this.scrollListener = scrollListener;
    }

    static EndlessScrollListener2 getScrollListener(PageCallback callback) {
        return callback.scrollListener;
    }
}
