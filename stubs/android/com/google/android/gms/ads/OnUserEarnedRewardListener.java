/* Stand-in for AdMob's OnUserEarnedRewardListener (library not served here; see MobileAds). Never called: no ad is shown. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
