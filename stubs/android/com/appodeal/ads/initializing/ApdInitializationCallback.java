/* Stand-in for Appodeal's ApdInitializationCallback (SDK not served here; see Appodeal). */
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
