/* Stand-in for AdMob's LoadAdError (library not served here; see MobileAds): why an ad did not load. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
