package unnamed;

import com.android.morpheus.content.InfoEntry;

public class InfoEntryCallback implements Callback2<Void>{

    /**
     * Shows the activity's ad once the awaited operation completes. The Void result is ignored.
     */
    @Override
    public void onComplete(Void void1)
    {
        InfoEntry.getAdManager(infoEntry).show();
    }

    public InfoEntryCallback(InfoEntry _infoEntry)
    {
        infoEntry = _infoEntry;
    }

    private final InfoEntry infoEntry;

}
