/*
 * Presents token-quota state (current and max counts, a unit string and a last-update time) as a
 * typed DataStore of TokenInfo built over a Preferences DataStore. Reads map each preferences
 * snapshot to TokenInfo, filling defaults for missing keys. Writes read the stored snapshot, run
 * the caller's transform on it, and store the result as a new preferences set holding all four
 * keys.
 */
package com.obdelio.dreambook.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TokensDataStore @Inject constructor(private val preferencesDataStore: DataStore<Preferences>) :
    DataStore<TokenInfo> {

    companion object {
        private val currentTokensPreferenceKey = intPreferencesKey("current_tokens")
        private val maxTokensPreferenceKey = intPreferencesKey("max_tokens")
        private val unitPreferenceKey = stringPreferencesKey("unit")
        private val lastUpdatePreferenceKey = stringPreferencesKey("last_update")
    }

    override val data: Flow<TokenInfo>
        get() = preferencesDataStore.data.map(transform = ::toTokenInfo)

    override suspend fun updateData(transform: suspend (t: TokenInfo) -> TokenInfo): TokenInfo {
        return preferencesDataStore.updateData { preferences ->
            val old = toTokenInfo(preferences)
            // The transform runs inside the preferences updateData block, so DataStore applies
            // this read-modify-write atomically with other updates.
            val new = transform(old)
            // The returned preferences replace the stored set and hold only these four keys.
            toPreferences(new)
        }.let { preferences -> toTokenInfo(preferences) }
    }

    private fun toTokenInfo(preferences: Preferences): TokenInfo {
        // With nothing stored yet, callers see 5 of 5 tokens per "week".
        val currentTokens = preferences[currentTokensPreferenceKey] ?: 5
        val maxTokens = preferences[maxTokensPreferenceKey] ?: 5
        val unit = preferences[unitPreferenceKey] ?: "week"
        // A missing timestamp falls back to now, so it differs on each read until an update writes
        // one.
        val lastUpdate =
            preferences[lastUpdatePreferenceKey]?.let(block = LocalDateTime::parse)
                ?: LocalDateTime.now()

        return TokenInfo(
            currentTokens = currentTokens,
            maxTokens = maxTokens,
            unit = unit,
            lastUpdate = lastUpdate
        )
    }

    private fun toPreferences(info: TokenInfo): Preferences = preferences {
        it[currentTokensPreferenceKey] = info.currentTokens
        it[maxTokensPreferenceKey] = info.maxTokens
        it[unitPreferenceKey] = info.unit
        // toString gives the ISO-8601 form that LocalDateTime.parse reads back.
        it[lastUpdatePreferenceKey] = info.lastUpdate.toString()
    }

    /**
     * Builds a fresh, empty mutable set and fills it, so nothing from the old preferences is
     * copied.
     */
    private fun preferences(builder: (MutablePreferences) -> Unit): Preferences =
        mutablePreferencesOf().apply(builder)
}
