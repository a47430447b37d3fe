/*
 * Wraps a ChatViewModel as a no-argument callback that tells it to update its current ads counter
 * value.
 */
package com.obdelio.dreambook.ui.destinations.chat

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatViewModel::updateCurrentValueAdsCounter.
private class ChatAdsCounterUpdater(viewModel: ChatViewModel) :
    Function0<Any?>,
    FunctionReferenceImpl(
        0,
        viewModel,
        ChatViewModel::class.java,
        "updateCurrentValueAdsCounter",
        "updateCurrentValueAdsCounter()V",
        0
    ) {
    /**
     * The cast works because the constructor stores this same view model as the receiver.
     */
    override fun invoke() {
        (this.receiver as ChatViewModel).updateCurrentValueAdsCounter()
    }
}
