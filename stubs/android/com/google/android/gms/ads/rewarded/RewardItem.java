/* Stand-in for AdMob's RewardItem (library not served here; see MobileAds). No reward is ever earned, so none exists. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
