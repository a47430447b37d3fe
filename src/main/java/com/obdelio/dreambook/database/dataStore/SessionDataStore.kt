/*
 * Presents a Preferences DataStore as a DataStore of nullable Session, storing its three fields
 * under three keys. Reads map each Preferences snapshot through toSession. updateData decodes the
 * current preferences, applies the caller's transform and encodes the result with toPreferences,
 * all inside the underlying store's single read-modify-write update. A null session is written as
 * empty preferences and read back as null.
 */
package com.obdelio.dreambook.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * User's authorization token data store
 */
class SessionDataStore @Inject constructor(
    private val preferencesDataStore: DataStore<Preferences>
) : DataStore<Session?> {
    /**
     * Data from Preferences DataStore wrapped in [Flow]
     */
    override val data: Flow<Session?>
        get() = preferencesDataStore.data.map { toSession(it) }

    /**
     * Store [Session] in Preferences DataStore
     */
    override suspend fun updateData(transform: suspend (t: Session?) -> Session?) =
        toSession(preferencesDataStore.updateData {
            // The encoded result replaces the whole stored set, so returning null from transform
            // removes all three keys.
            toPreferences(transform(toSession(it)))
        })

    /**
     * Convert Preferences to Session object
     */
    private fun toSession(preferences: Preferences): Session? = with(preferences) {
        val accessToken = get(AccessTokenPreferenceKey)
        val refreshToken = get(RefreshTokenPreferenceKey)
        val isGuest = get(IsGuestPreferenceKey)

        // Null only when all three keys are absent; otherwise all three must be present, since the
        // non-null assertions below throw.
        if (accessToken == null && refreshToken == null && isGuest == null) {
            return null
        }

        Session(
            accessToken = accessToken!!,
            refreshToken = refreshToken!!,
            isGuest = isGuest!!
        )
    }

    /**
     * Convert Session to Preferences object
     */
    private fun toPreferences(session: Session?) =
        if (session == null) {
            emptyPreferences()
        } else {
            Preferences {
                it[AccessTokenPreferenceKey] = session.accessToken
                it[RefreshTokenPreferenceKey] = session.refreshToken
                it[IsGuestPreferenceKey] = session.isGuest
            }
        }

    /**
     * Build a Preferences object by filling a fresh mutable instance
     */
    private inline fun Preferences(builder: (MutablePreferences) -> Unit): Preferences {
        // Starting from an empty instance means only the keys the builder sets end up in the
        // result.
        val preferences = mutablePreferencesOf()
        builder(preferences)
        return preferences
    }

    companion object {
        /**
         * These names identify the stored values, so changing one makes existing sessions
         * unreadable.
         */
        private val AccessTokenPreferenceKey = stringPreferencesKey("access_token")
        private val RefreshTokenPreferenceKey = stringPreferencesKey("refresh_token")
        private val IsGuestPreferenceKey = booleanPreferencesKey("is_guest")
    }
}
