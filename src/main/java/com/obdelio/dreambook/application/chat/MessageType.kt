/*
 * Marks whether a chat message came from the user or assistant.
 */
package com.obdelio.dreambook.application.chat

enum class MessageType {
    USER,
    ASSISTANT
}
