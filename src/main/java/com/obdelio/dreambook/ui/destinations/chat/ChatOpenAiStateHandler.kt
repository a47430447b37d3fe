/*
 * Adapts ChatViewModel.onOpenAiIsActiveStateChange into a one-argument Boolean callback. It passes
 * each value unchanged to the view model.
 */
package com.obdelio.dreambook.ui.destinations.chat

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatViewModel::onOpenAiIsActiveStateChange.
private class ChatOpenAiStateHandler(viewModel: ChatViewModel) :
    Function1<Boolean, Any?>,
    FunctionReferenceImpl(
        1,
        viewModel,
        ChatViewModel::class.java,
        "onOpenAiIsActiveStateChange",
        "onOpenAiIsActiveStateChange(Z)V",
        0
    ) {
    /**
     * Arity 1 in the constructor matches this single Boolean parameter.
     */
    override fun invoke(isActive: Boolean) {
        (this.receiver as ChatViewModel).onOpenAiIsActiveStateChange(isActive)
    }
}
