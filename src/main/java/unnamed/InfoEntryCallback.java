package unnamed;

import com.android.morpheus.content.InfoEntry;
import com.google.android.gms.tasks.OnSuccessListener;

public class InfoEntryCallback implements OnSuccessListener<Void>{

    /**
     * Activates the fetched remote config once the fetch succeeds. The Void result is ignored.
     */
    @Override
    public void onSuccess(Void void1)
    {
        InfoEntry.getRemoteConfig(infoEntry).activateFetched();
    }

    public InfoEntryCallback(InfoEntry _infoEntry)
    {
        infoEntry = _infoEntry;
    }

    private final InfoEntry infoEntry;

}
