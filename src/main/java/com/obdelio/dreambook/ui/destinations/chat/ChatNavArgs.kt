/*
 * Immutable value holding one prompt name string, compared by content.
 */
package com.obdelio.dreambook.ui.destinations.chat

data class ChatNavArgs(
	val promptName: String
)
