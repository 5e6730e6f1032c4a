package unnamed;

import com.android.morpheus.example;
import com.google.android.gms.tasks.OnSuccessListener;

public class ExampleCallback implements OnSuccessListener<Void> {
    private final example example;

    public ExampleCallback(example example) {
        this.example = example;
    }

    /**
     * Activates the fetched remote config when the fetch succeeds; the Void result is ignored.
     */
    @Override public void onSuccess(Void result) {
        example.getRemoteConfig(example).activateFetched();
    }
}
