package unnamed;

import com.android.morpheus.content.ShowList;
import com.google.android.gms.tasks.OnSuccessListener;

public class ShowListCallback2 implements OnSuccessListener<Void> {
    private final ShowList showList;

    public ShowListCallback2(ShowList showList) {
        this.showList = showList;
    }

    /**
     * The result is ignored; the call only activates the remote config ShowList fetched.
     */
    @Override
    public void onSuccess(Void result) {
        ShowList.getRemoteConfig(this.showList).activateFetched();
    }
}
