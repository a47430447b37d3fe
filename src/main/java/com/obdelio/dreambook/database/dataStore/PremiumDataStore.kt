/*
 * Adapts a preferences DataStore to DataStore<Premium>. Each read maps a preferences snapshot to
 * Premium. updateData runs the caller's transform inside the underlying update, which serializes
 * concurrent writers, and returns the Premium read back from what was stored.
 */
package com.obdelio.dreambook.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Exposes two preferences as a typed Premium; missing keys read as not active, expiry 0.
 */
class PremiumDataStore(private val preferencesDataStore: DataStore<Preferences>) :
    DataStore<Premium> {

    companion object {
        private val isActiveKey = booleanPreferencesKey("is_active")
        private val expiryDateTimeKey = longPreferencesKey("expiry_date_time")
    }

    override val data: Flow<Premium>
        get() = preferencesDataStore.data.map(transform = ::toPremium)

    override suspend fun updateData(transform: suspend (t: Premium) -> Premium): Premium =
        toPremium(preferencesDataStore.updateData { preferences ->
            val premium = transform(toPremium(preferences))
            // Returns a fresh Preferences with only these two keys, so any other key in the same
            // store is dropped on every update.
            preferencesOf(isActiveKey to premium.isActive, expiryDateTimeKey to premium.expiryDateTime)
        })

    private fun toPremium(preferences: Preferences) = Premium(
        isActive = preferences[isActiveKey] ?: false,
        expiryDateTime = preferences[expiryDateTimeKey] ?: 0
    )
}
