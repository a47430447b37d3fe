/*
 * Shows an ad through the view model for the given activity and passes a callback that resets the
 * ads counter.
 */
package com.obdelio.dreambook.ui.destinations.chat

import android.app.Activity
import com.obdelio.dreambook.database.dataStore.AdsCounter

internal class ChatShowAdsAction(
    private val viewModel: ChatViewModel,
    private val activity: Activity,
) : Function0<Unit> {
    override fun invoke() {
        // On reset, the current value goes back to 0 and a new limit is drawn at random from 2 to
        // 3 inclusive.
        viewModel.showAds(
            activity = activity,
            action = {
                viewModel.resetAdsCounter(
                    adsCounter = AdsCounter(
                        currentValue = 0,
                        maxValue = (2..3).random()
                    )
                )
            }
        )
    }
}
