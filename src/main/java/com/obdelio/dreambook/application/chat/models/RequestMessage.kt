package com.obdelio.dreambook.application.chat.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * One entry of ChatCompletionRequest.messages: {"role": ..., "content": ...}.
 */
data class RequestMessage(
    @Json(name = "role") val role: String,
    @Json(name = "content") val content: String
) : Serializable
