/*
 * Stand-in for AdMob (com.google.android.gms:play-services-ads), which no registry here serves.
 * Only the members the app calls. There are no ads to show: initialisation completes at once
 * with no adapters, and every rewarded ad load fails with "no fill" (see RewardedAd).
 */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
