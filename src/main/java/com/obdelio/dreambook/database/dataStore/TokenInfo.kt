package com.obdelio.dreambook.database.dataStore

import java.time.LocalDateTime

/**
 * Tokens left of maxTokens, refilled once per unit ("day", "week" or "month") after lastUpdate.
 */
data class TokenInfo(
    val currentTokens: Int,
    val maxTokens: Int,
    val unit: String,
    val lastUpdate: LocalDateTime
)
