/*
 * Ad listener tied to a MainActivity. Its closed, failed, left-application, opened and loaded
 * callbacks all have empty bodies, so ad events cause no action from this class.
 */
package unnamed;

import com.android.morpheus.MainActivity;
import com.google.android.gms.ads.AdListener;

public class NoOpListener
extends AdListener {
    private final MainActivity activity;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }

    public NoOpListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
