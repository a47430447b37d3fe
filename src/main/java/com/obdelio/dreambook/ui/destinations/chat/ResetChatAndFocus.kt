/*
 * Cancels the view model's current job and switches to chat id 0. After a 100 ms pause it requests
 * focus.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun resetChatAndFocus(viewModel: ChatViewModel, focusRequester: FocusRequester) {
    viewModel.job?.cancel()
    viewModel.onChatIdChange(0)
    delay(100)
    focusRequester.requestFocus()
}
