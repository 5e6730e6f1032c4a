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
        final String json = response.body().string();
        try {
            final JSONObject parentObject = new JSONObject(json);
            MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).backdropUrl = parentObject.optString("filename");
            MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).posterUrl = parentObject.optString("link");
            MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).movieTagline = parentObject.optString("host");
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).movieTagline = MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).movieTagline.replace(".com","");
        searcher.addLink(MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).posterUrl, MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).backdropUrl,MovieActivity.getSourceList(MaxRlsSearcher.getOwner(searcher)).movieTagline);
    }

    MaxRlsResponseHandler(final MaxRlsSearcher searcher) {
        this.searcher = searcher;
    }
}
