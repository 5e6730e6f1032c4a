/*
 * OkHttp callback for the collection request. It stores the response body text on the activity and
 * hands parsing to CollectionPostRunnable on the UI thread. Failures are only printed.
 */
package unnamed;

import com.android.morpheus.content.MyCollectionMovie;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CollectionResponseCallback implements Callback {
    private final MyCollectionMovie myCollection;

    public CollectionResponseCallback(MyCollectionMovie myCollection) {
        this.myCollection = myCollection;
    }

    /**
     * Static accessor that CollectionPostRunnable and DelayedFetchRunnable use to reach the
     * activity.
     */
    static MyCollectionMovie getCollection(CollectionResponseCallback host) {
        return host.myCollection;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's thread before the runnable is posted, so responseBody is
        // already set when the runnable parses it.
        this.myCollection.responseBody = response.body().string();
        this.myCollection.runOnUiThread(new CollectionPostRunnable(this));
    }
}
