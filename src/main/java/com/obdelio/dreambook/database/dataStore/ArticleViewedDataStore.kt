/*
 * Presents the string set under one key of a preferences DataStore as its own DataStore, so
 * callers read and transform that set without handling Preferences.
 */
package com.obdelio.dreambook.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArticleViewedDataStore(
    private val preferencesDataStore: DataStore<Preferences>
) : DataStore<Set<String>> {

    companion object {
        /**
         * Both data and updateData use this key.
         */
        val nameKey = stringSetPreferencesKey("articleViewed")
    }

    /**
     * A missing key reads as an empty set.
     */
    override val data: Flow<Set<String>>
        get() = preferencesDataStore.data.map { preferences ->
            preferences[nameKey] ?: setOf()
        }

    // The stored preferences are replaced by a set holding only the viewed articles key.
    override suspend fun updateData(
        transform: suspend (t: Set<String>) -> Set<String>
    ): Set<String> = withContext(Dispatchers.IO) {
        // The returned preferences hold the key just written, so the cast finds the new set.
        preferencesDataStore.updateData { preferences ->
            val value = preferences[nameKey] ?: setOf()
            preferencesOf(nameKey to transform(value))
        }[nameKey] as Set<String>
    }
}
