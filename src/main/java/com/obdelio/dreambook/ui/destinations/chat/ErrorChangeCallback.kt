/*
 * Returns the view model's error change handler as a function reference.
 */
package com.obdelio.dreambook.ui.destinations.chat

inline fun errorChangeCallback(viewModel: ChatViewModel) = viewModel::onErrorChange
