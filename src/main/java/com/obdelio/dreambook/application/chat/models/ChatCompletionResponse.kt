/*
 * Completion reply decoded with kotlinx.serialization: metadata plus a list of choices, each an
 * index and its text; object is backticked because it is a Kotlin keyword.
 */
package com.obdelio.dreambook.application.chat.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatCompletionResponse(
    val id: String,
    val `object`: String,
    val created: Int,
    val model: String,
    val choices: List<Choice>
) {
    @Serializable
    data class Choice(val index: Int, val text: String)
}
