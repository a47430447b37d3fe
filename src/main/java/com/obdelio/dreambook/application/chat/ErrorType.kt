/*
 * Error kinds for onErrorChange; ChatService itself only ever sends Network.
 */
package com.obdelio.dreambook.application.chat

enum class ErrorType {
    Network, Limit, Server, Message, Database
}
