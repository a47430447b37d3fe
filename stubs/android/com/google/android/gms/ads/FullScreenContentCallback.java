/* Stand-in for AdMob's FullScreenContentCallback (library not served here; see MobileAds). Never called: no ad is shown. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
