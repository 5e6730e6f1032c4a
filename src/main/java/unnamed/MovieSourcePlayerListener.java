/*
 * Listens to rewarded video ad events for one movie source list, so that a closed ad is followed
 * by a new load request and an ad can be ready when the next action checks isLoaded().
 */
package unnamed;

import com.android.morpheus.sources.MovieSourceList;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Only onRewardedVideoAdClosed does anything: it requests another ad. All other callbacks are no-ops.
 */
public class MovieSourcePlayerListener implements RewardedVideoAdListener {
    private final MovieSourceList list;

    public MovieSourcePlayerListener(MovieSourceList list) {
        this.list = list;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        MovieSourceList.requestRewardedVideoAd(list);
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

    /**
     * Load failures are ignored here; the play, copy and download paths request another ad
     * themselves whenever isLoaded() is false.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int bufferPosition) {
    }

    @Override
    public void onRewarded(RewardItem sourceEvent) {
    }
}
