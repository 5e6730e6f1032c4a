package unnamed;

import com.android.morpheus.content.ShowsMain;

public class ShowsMainCallback implements Callback2<Void> {
    private final ShowsMain showsMain;

    public ShowsMainCallback(ShowsMain showsMain) {
        this.showsMain = showsMain;
    }

    /**
     * Shows the interstitial ad once the awaited call completes; the Void result is ignored.
     */
    @Override public void onComplete(Void result) {
        ShowsMain.getInterstitialAd(showsMain).show();
    }
}
