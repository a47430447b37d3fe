/*
 * Exposes whether premium is active as Compose state. The value is kept in step with the premium
 * data store for as long as the view model lives.
 */
package com.obdelio.dreambook.ui.destinations.premium.contacts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obdelio.dreambook.database.dataStore.PremiumDataStore

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ContactsViewModel @Inject constructor(
    private val premiumDataStore: PremiumDataStore
) : ViewModel() {

    /**
     * Starts as false, so the UI reads as non-premium until the store emits its first value; only
     * this class can change it.
     */
    var premiumIsActive by mutableStateOf(false)
        private set

    init {
        // Collection runs in viewModelScope and is cancelled when the view model is cleared.
        // collectLatest cancels a still-running handler when a newer value arrives.
        viewModelScope.launch {
            premiumDataStore.data.collectLatest { premium ->
                premiumIsActive = premium.isActive
            }
        }
    }
}
