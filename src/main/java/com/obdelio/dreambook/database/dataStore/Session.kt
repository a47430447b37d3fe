package com.obdelio.dreambook.database.dataStore

/**
 * Tokens of the signed-in user; isGuest is true for an anonymous session.
 */
data class Session(
    val accessToken: String,
    val refreshToken: String,
    val isGuest: Boolean
)
