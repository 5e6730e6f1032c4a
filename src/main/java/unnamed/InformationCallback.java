package unnamed;

import com.android.morpheus.content.Information;
import com.google.android.gms.tasks.OnSuccessListener;

public class InformationCallback implements OnSuccessListener<Void>{

    /**
     * Activates the fetched remote config when the fetch succeeds. The Void result is ignored.
     */
    @Override
    public void onSuccess(Void void1)
    {
        Information.getRemoteConfig(information).activateFetched();
    }

    public InformationCallback(Information _information)
    {
        information = _information;
    }

    private final Information information;
}
