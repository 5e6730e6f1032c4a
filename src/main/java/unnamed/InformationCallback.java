package unnamed;

import com.android.morpheus.content.Information;

public class InformationCallback implements Callback2<Void>{

    /**
     * Shows the activity's ad when the awaited operation completes. The Void result is ignored.
     */
    @Override
    public void onComplete(Void void1)
    {
        Information.getAdManager(information).show();
    }

    public InformationCallback(Information _information)
    {
        information = _information;
    }

    private final Information information;
}
