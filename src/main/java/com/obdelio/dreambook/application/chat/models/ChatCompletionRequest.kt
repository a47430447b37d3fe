/*
 * Request body that ChatService turns into JSON with Moshi, holding one messages array.
 */
package com.obdelio.dreambook.application.chat.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ChatCompletionRequest(
    @Json(name = "messages") val messages: List<RequestMessage>
) : Serializable
