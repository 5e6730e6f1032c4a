// Stand-in for Google Mobile Ads' RewardedVideoAd (play-services-ads is not served here): an ad never loads, so isLoaded() stays false.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

	public RewardedVideoAd() {
	}

	/**
	 * The listener is dropped, so no callback ever fires, unlike the library, which reports load,
	 * reward and close events to it.
	 */
	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
	}

	public void loadAd(String adUnitId, AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
