package unnamed;

import com.android.morpheus.example;

public class ExampleCallback implements Callback2<Void> {
    private final example example;

    public ExampleCallback(example example) {
        this.example = example;
    }

    /**
     * Shows the ad manager's ad when the awaited call completes; the Void result is ignored.
     */
    @Override public void onComplete(Void result) {
        example.getAdManager(example).show();
    }
}
