/*
 * Adapts a preferences DataStore to DataStore<OnboardingState>: reads convert each snapshot, and
 * updateData applies the caller's transform inside the underlying serialized update and returns
 * the state read back from the stored result.
 */
package com.obdelio.dreambook.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the onboarding and the premium onboarding are still to be shown; both are until written.
 */
class ShowOnboardingDataStore(private val preferencesDataStore: DataStore<Preferences>) :
    DataStore<OnboardingState> {

    companion object {
        /**
         * A missing key reads as true, so a fresh install shows both onboardings until false is
         * written.
         */
        private val defaultKey = booleanPreferencesKey("default")
        private val premiumKey = booleanPreferencesKey("premium")
    }

    override val data: Flow<OnboardingState>
        get() = preferencesDataStore.data.map(transform = ::toOnboardingState)

    override suspend fun updateData(transform: suspend (t: OnboardingState) -> OnboardingState): OnboardingState =
        toOnboardingState(preferencesDataStore.updateData { preferences ->
            val state = transform(toOnboardingState(preferences))
            // Both keys are written together, replacing every other key in this preferences store.
            preferencesOf(defaultKey to state.default, premiumKey to state.premium)
        })

    private fun toOnboardingState(preferences: Preferences) = OnboardingState(
        default = preferences[defaultKey] ?: true,
        premium = preferences[premiumKey] ?: true
    )
}
