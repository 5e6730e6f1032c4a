package unnamed;

import com.android.morpheus.content.ShowsMain;
import com.google.android.gms.tasks.OnSuccessListener;

public class ShowsMainCallback implements OnSuccessListener<Void> {
    private final ShowsMain showsMain;

    public ShowsMainCallback(ShowsMain showsMain) {
        this.showsMain = showsMain;
    }

    /**
     * Activates the fetched remote config once the fetch succeeds; the Void result is ignored.
     */
    @Override public void onSuccess(Void result) {
        ShowsMain.getRemoteConfig(showsMain).activateFetched();
    }
}
