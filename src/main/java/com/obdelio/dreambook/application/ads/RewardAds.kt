/*
 * Loads one AdMob rewarded ad in the background and, when asked to show one, plays it or falls
 * back to an Appodeal rewarded video, running the caller's action around the ad. initAds has to
 * finish loading before showAd can use the AdMob path; until then, and after each shown ad is
 * cleared, showAd goes to Appodeal.
 */
package com.obdelio.dreambook.application.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

@Suppress("DEPRECATION")
class RewardAds(val context: Context) {
    /**
     * Null until a load succeeds, and reset to null after the ad is dismissed or fails to show.
     */
    var rewardedAd: RewardedAd? = null
        private set

    fun initAds() {
        val adRequest = AdRequest.Builder().build()

        // The load is asynchronous, so showAd called before onAdLoaded runs takes the Appodeal
        // path.
        RewardedAd.load(
            context,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("ads", "error = ${adError.toString()}")
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    Log.d("ads", "Ad was loaded.")
                    rewardedAd = ad
                }
            }
        )
    }

    fun showAd(activity: Activity, action: () -> Unit) {
        if (rewardedAd != null) {
            // Set before show so that dismissal or a show failure clears the one-use ad; action
            // runs as soon as the ad appears on screen.
            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    rewardedAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    action()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    rewardedAd = null
                }
            }
            // The reward listener only logs, so any reward handling happens in action.
            rewardedAd?.show(activity) {
                Log.d("ads", "User earned the reward.")
            }
        } else {
            // Fall back to Appodeal when no AdMob rewarded ad is loaded
            showAppodealAds(activity, action)
        }
    }

    private fun showAppodealAds(activity: Activity, action: () -> Unit) {
        // These callbacks are registered on every call and hold the action of the latest call.
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            // Runs action on close whether or not the video finished.
            override fun onRewardedVideoClosed(finished: Boolean) {
                action()
            }

            override fun onRewardedVideoFinished(amount: Double, currency: String?) {
                action()
            }

            override fun onRewardedVideoClicked() {}
            override fun onRewardedVideoExpired() {}
            override fun onRewardedVideoFailedToLoad() {}
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {}
            override fun onRewardedVideoShowFailed() {}
            override fun onRewardedVideoShown() {}
        })

        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
        } else {
            // With no Appodeal video ready, action runs at once, so the caller's step still
            // happens without an ad.
            action()
        }
    }
}
