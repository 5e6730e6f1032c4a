package unnamed;

import com.android.morpheus.content.MyCollectionShow;

import java.io.IOException;

public class ShowResponseCallback implements gat {
    private final MyCollectionShow show;

    @Override
    public void a(gas request, IOException exception) {
        // A failed request is only printed; no list is parsed and no fetches are scheduled.
        exception.printStackTrace();
    }

    // Keeps the response body and parses it on the UI thread
    @Override
    public void a(gas request, gcj response) {
        // The text is kept in the activity field emptyText, which ShowListParser reads on the UI
        // thread.
        show.emptyText = response.e().d();
        show.runOnUiThread(new ShowListParser(this));
    }

    public ShowResponseCallback(MyCollectionShow show) {
        this.show = show;
    }

    static MyCollectionShow getShow(ShowResponseCallback response) {
        return response.show;
    }
}
