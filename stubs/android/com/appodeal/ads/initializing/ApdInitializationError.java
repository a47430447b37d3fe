/* Stand-in for Appodeal's ApdInitializationError (SDK not served here; see Appodeal). Never raised: initialisation here has no errors. */
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
}
