package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class RealDebridLinkCallback implements Callback {

    private final WatchEpisodes4Resolver resolver;

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed request is only logged. Nothing is posted, so the list stays as it was.
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        String res2 = response.body().string();
        final String streamFileName, streamLink;
        try {
            JSONObject obj2 = new JSONObject(res2);
            // getString throws on a missing key; such a reply posts nothing.
            streamFileName = obj2.getString("filename");
            streamLink = obj2.getString("link");
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return;
        }

        // Posted with this reply's own values, not through the shared source.
        resolver.postResult(streamLink, streamFileName);
    }

    RealDebridLinkCallback(WatchEpisodes4Resolver movieView) {
        resolver = movieView;
    }
}
