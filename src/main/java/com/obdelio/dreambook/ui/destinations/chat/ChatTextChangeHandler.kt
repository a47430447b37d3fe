/*
 * Adapts ChatViewModel.onMessageTextChange into a TextFieldValue callback. Each edit, with its
 * selection and composition, is passed to the view model.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatViewModel::onMessageTextChange.
private class ChatTextChangeHandler(viewModel: ChatViewModel) :
    Function1<TextFieldValue, Any?>,
    FunctionReferenceImpl(
        1,
        viewModel,
        ChatViewModel::class.java,
        "onMessageTextChange",
        "onMessageTextChange(Landroidx/compose/ui/text/input/TextFieldValue;)V",
        0
    ) {
    /**
     * The receiver cast works because the constructor stores the view model as the bound receiver.
     */
    override fun invoke(textFieldValue: TextFieldValue) {
        (this.receiver as ChatViewModel).onMessageTextChange(textFieldValue)
    }
}
