/* Stand-in for AdMob's OnInitializationCompleteListener (library not served here; see MobileAds). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
