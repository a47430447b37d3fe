/*
 * Mirrors two data stores into Compose state so that screens can read onboarding progress and
 * premium status. The init block starts two coroutines in viewModelScope. Each one collects a
 * store and copies the newest value into an observable property. Both properties stay null until
 * their store first emits, and collection stops when the ViewModel is cleared.
 */
package com.obdelio.dreambook.ui.destinations.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.database.dataStore.OnboardingState
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val showOnboardingDataStore: ShowOnboardingDataStore,
    private val premiumDataStore: PremiumDataStore,
): ViewModel() {

    var onboardingState by mutableStateOf<OnboardingState?>(null)
        private set

    /**
     * Unlike onboardingState, this property has a public setter, so callers can overwrite it until
     * the next emission from premiumDataStore replaces the value.
     */
    var premiumIsActive by mutableStateOf<Boolean?>(null)

    init {
        viewModelScope.launch {
            showOnboardingDataStore.data.collectLatest {
                onboardingState = it
            }
        }
        viewModelScope.launch {
            premiumDataStore.data.collectLatest {
                premiumIsActive = it.isActive
            }
        }
    }
}
