/*
 * Listens to the ShowList screen's interstitial ad and acts only when the ad is closed. At that
 * point it requests a new ad, so a later isLoaded check in ShowItemClickListener can find one
 * ready. Every other callback is left empty.
 */
package unnamed;

import com.android.morpheus.content.ShowList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ShowListAdListener extends AdListener {
    private final ShowList showList;

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    public ShowListAdListener(ShowList showList) {
        this.showList = showList;
    }

    @Override
    public void onAdClosed() {
        ShowList.getInterstitialAd(this.showList).loadAd(new AdRequest.Builder().build());
    }
}
