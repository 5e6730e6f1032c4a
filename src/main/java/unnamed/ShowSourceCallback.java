package unnamed;

import com.android.morpheus.sources.ShowSourceList;

/**
 * Only onClosed does any work: it requests a fresh interstitial once the shown one closes, so the
 * next source action can find one loaded.
 */
public class ShowSourceCallback implements PlayerListener {

    private final ShowSourceList activity;

    public ShowSourceCallback(ShowSourceList activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onFailedToLoad(int progress) {

    }

    @Override
    public void onStateChanged(PlayerState state) {

    }

    @Override
    public void onClosed() {
        ShowSourceList.requestInterstitialAd(activity);
    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLeftApplication() {

    }

}
