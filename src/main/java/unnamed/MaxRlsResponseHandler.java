/*
 * Receives the unrestrict reply for one feed entry on an OkHttp callback thread. It reads
 * filename, link and host from the top-level JSON object and passes them to
 * MaxRlsSearcher.addLink, which moves the work to the UI thread. A failed call or an unparseable
 * body is only logged, and no link is added.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class MaxRlsResponseHandler implements Callback {
    private final MaxRlsSearcher searcher;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reads the whole body into memory. An IOException here is thrown out of the callback.
        final String json = response.body().string();
        final String title, url, host;
        try {
            final JSONObject parentObject = new JSONObject(json);
            title = parentObject.optString("filename");
            url = parentObject.optString("link");
            // replace removes every ".com", so "host.com" becomes "host".
            host = parentObject.optString("host").replace(".com","");
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return;
        }
        // lastHost keeps the last host, which the player gets as its videoinfo; the link itself
        // is added with this reply's own values.
        MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).lastHost = host;
        searcher.addLink(url, title, host);
    }

    MaxRlsResponseHandler(final MaxRlsSearcher searcher) {
        this.searcher = searcher;
    }
}
