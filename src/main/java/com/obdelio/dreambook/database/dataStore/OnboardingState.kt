/*
 * An immutable pair of Boolean flags, default and premium, compared by value.
 */
package com.obdelio.dreambook.database.dataStore

data class OnboardingState(
    val default: Boolean,
    val premium: Boolean
)
