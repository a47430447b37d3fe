/*
 * Wraps a reference bound to a HistoryViewModel, so clearing its selected chat ids can be passed
 * as a no-argument function.
 */
package com.obdelio.dreambook.ui.destinations.historySection

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClearSelectedChatsFunction(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    HistoryViewModel::class.java,
    "onSelectedChatsIdsClear",
    "onSelectedChatsIdsClear()V",
    0
), () -> Any? {
    /**
     * The receiver must be a HistoryViewModel, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as HistoryViewModel).onSelectedChatsIdsClear()
    }
}
