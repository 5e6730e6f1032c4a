// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served here).
package com.google.android.gms.ads.reward;

/**
 * Declares no members, unlike the library's RewardItem, which offers getType() and getAmount().
 */
public interface RewardItem {
}
