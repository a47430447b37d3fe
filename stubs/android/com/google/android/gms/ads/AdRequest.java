/* Stand-in for AdMob's AdRequest (library not served here; see MobileAds): a request with no targeting. */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
