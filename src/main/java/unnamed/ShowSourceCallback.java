package unnamed;

import com.android.morpheus.sources.ShowSourceList;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Only onRewardedVideoAdClosed does any work: it requests a fresh ad once the shown one closes, so the
 * next source action can find one loaded.
 */
public class ShowSourceCallback implements RewardedVideoAdListener {

    private final ShowSourceList activity;

    public ShowSourceCallback(ShowSourceList activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int progress) {

    }

    @Override
    public void onRewarded(RewardItem state) {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        ShowSourceList.requestRewardedVideoAd(activity);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

}
