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
        final String json = response.body().string();
        try {
            final JSONObject parentObject = new JSONObject(json);
            MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).backdropUrl = parentObject.optString("filename");
            MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).posterUrl = parentObject.optString("link");
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        searcher.addLink(MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).posterUrl, MovieActivity.getSourceList(RealDebridSearcher.getOwner(searcher)).backdropUrl);
    }

    RealDebridResponseHandler(final RealDebridSearcher searcher) {
        this.searcher = searcher;
    }
}
