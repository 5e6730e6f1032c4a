package unnamed;

import com.android.morpheus.content.MyCollectionShow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShowResponseCallback implements Callback {
    private final MyCollectionShow myCollection;

    @Override
    public void onFailure(Call request, IOException exception) {
        // A failed request is only printed; no list is parsed and no fetches are scheduled.
        exception.printStackTrace();
    }

    // Keeps the response body and parses it on the UI thread
    @Override
    public void onResponse(Call request, Response response) throws IOException {
        // The text is kept in the activity field responseBody, which ShowListParser reads on the UI
        // thread.
        myCollection.responseBody = response.body().string();
        myCollection.runOnUiThread(new ShowListParser(this));
    }

    public ShowResponseCallback(MyCollectionShow show) {
        this.myCollection = show;
    }

    static MyCollectionShow getCollection(ShowResponseCallback response) {
        return response.myCollection;
    }
}
