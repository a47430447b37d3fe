/*
 * Callback that writes each focus change into a shared boolean state, so readers of that state
 * recompose.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.runtime.MutableState

private class ChatFocusChangeHandler(
    private val focusIsActiveState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(isFocused: Boolean) {
        focusIsActiveState.value = isFocused
    }
}
