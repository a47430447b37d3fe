/*
 * Stand-in for the Appodeal SDK (com.appodeal.ads), which no registry here serves. Only the
 * members the app calls. There are no ads to show: initialisation finishes with no errors,
 * nothing is ever loaded, and show fails.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import java.util.Collections;

public final class Appodeal {
    /** Ad type flag; types combine as bits. */
    public static final int REWARDED_VIDEO = 1 << 2;

    private static volatile RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {}

    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        callback.onInitializationFinished(Collections.emptyList());
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    /** Nothing is loaded, so showing fails and the registered callbacks hear so. */
    public static boolean show(Activity activity, int adTypes) {
        RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
        if (callbacks != null && (adTypes & REWARDED_VIDEO) != 0) {
            callbacks.onRewardedVideoShowFailed();
        }
        return false;
    }
}
