/*
 * Returns the view model's chat id change handler as a function reference.
 */
package com.obdelio.dreambook.ui.destinations.chat

inline fun chatIdChangeCallback(viewModel: ChatViewModel) = viewModel::onChatIdChange
