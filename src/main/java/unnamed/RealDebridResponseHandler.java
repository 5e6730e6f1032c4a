/*
 * Receives one unrestrict reply on an OkHttp callback thread and reads filename and link from the
 * top-level JSON object. It hands them to RealDebridSearcher.addLink, which posts the work to the
 * UI thread. Failures are only logged, and no link is added for them.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class RealDebridResponseHandler implements Callback {
    private final RealDebridSearcher searcher;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reads the whole body. An IOException here is thrown out of the callback.
        final String json = response.body().string();
        final String title, url;
        try {
            final JSONObject parentObject = new JSONObject(json);
            title = parentObject.optString("filename");
            url = parentObject.optString("link");
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return;
        }
        // Argument order is url first, title second; addLink swaps them into the adder's order.
        searcher.addLink(url, title);
    }

    RealDebridResponseHandler(final RealDebridSearcher searcher) {
        this.searcher = searcher;
    }
}
