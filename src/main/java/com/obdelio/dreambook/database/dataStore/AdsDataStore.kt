/*
 * Presents an AdsCounter as a DataStore on top of a preferences DataStore, with each field kept
 * under its own int key. Reads map the stored preferences to a counter. An update builds the
 * current counter, applies the caller's transform and writes the result in a single preferences
 * update.
 */
package com.obdelio.dreambook.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AdsDataStore(private val preferencesDataStore: DataStore<Preferences>) :
    DataStore<AdsCounter> {

    companion object {
        /**
         * Every read path turns a missing key into 0 for the current value and 3 for the maximum.
         */
        val currentValueKey = intPreferencesKey("currentValue")
        val maxValueKey = intPreferencesKey("maxValue")
    }

    override val data: Flow<AdsCounter>
        get() = preferencesDataStore.data.map { preferences ->
            AdsCounter(
                currentValue = preferences[currentValueKey] ?: 0,
                maxValue = preferences[maxValueKey] ?: 3
            )
        }

    /**
     * Runs on Dispatchers.IO and returns the counter rebuilt from the preferences that the update
     * committed.
     */
    override suspend fun updateData(transform: suspend (t: AdsCounter) -> AdsCounter): AdsCounter {
        return withContext(Dispatchers.IO) {
            val preferences = preferencesDataStore.updateData { preferences ->
                val counter = AdsCounter(
                    currentValue = preferences[currentValueKey] ?: 0,
                    maxValue = preferences[maxValueKey] ?: 3
                )
                preferencesOf(
                    currentValueKey to transform(counter).currentValue,
                    maxValueKey to transform(counter).maxValue
                )
            }
            // Built from the committed preferences rather than the transform's result, so the
            // caller gets the stored state.
            AdsCounter(
                currentValue = preferences[currentValueKey] ?: 0,
                maxValue = preferences[maxValueKey] ?: 3
            )
        }
    }
}
