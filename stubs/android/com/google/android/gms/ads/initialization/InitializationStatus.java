/* Stand-in for AdMob's InitializationStatus (library not served here; see MobileAds): no ad network adapters, so it holds nothing. */
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
