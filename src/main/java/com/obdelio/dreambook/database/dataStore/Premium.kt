/*
 * An immutable value pairing isActive with an expiryDateTime stored as a Long.
 */
package com.obdelio.dreambook.database.dataStore

data class Premium(
    val isActive: Boolean,
    val expiryDateTime: Long
)
