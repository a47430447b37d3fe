/*
 * Clears onboarding state: init launches a coroutine in the view model scope that writes a new
 * OnboardingState to the onboarding DataStore.
 */
package com.obdelio.dreambook.ui.destinations.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.database.dataStore.OnboardingState
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * VM of [SectionsScreen]
 */
@HiltViewModel
class SectionViewModel @Inject constructor(
     private val showOnboardingDataStore: ShowOnboardingDataStore
) : ViewModel() {

    fun init() {
        viewModelScope.launch {
            // The current stored value is ignored and replaced with OnboardingState(false, false);
            // the write runs asynchronously and is cancelled if the view model is cleared first.
            showOnboardingDataStore.updateData {
                OnboardingState(false,false)
            }
        }
    }


}
