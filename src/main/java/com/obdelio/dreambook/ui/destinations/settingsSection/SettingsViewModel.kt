/*
 * Exposes the Google account and premium status to Compose as observable state. Two coroutines
 * started at construction keep this state current while the view model lives: one collects the
 * premium DataStore and the other collects the session DataStore.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Settings VM
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val premiumDataStore: PremiumDataStore,
    private val sessionDataStore: SessionDataStore

) : ViewModel() {

    /**
     * Seeded synchronously with the last signed-in account, so the first composition already has a
     * value.
     */
    var account: GoogleSignInAccount? by mutableStateOf(GoogleSignIn.getLastSignedInAccount(context))
        internal set

    /**
     * Reads true until the premium store emits its first value.
     */
    var premiumIsActive by mutableStateOf(true)
        internal set

    init {
        viewModelScope.launch {
            premiumDataStore.data.collectLatest { premium ->
                premiumIsActive = premium.isActive
            }
        }

        viewModelScope.launch {
            // The session value itself is unused; each emission only triggers a fresh read of the
            // last signed-in account.
            sessionDataStore.data.collectLatest {
                account = GoogleSignIn.getLastSignedInAccount(context)
            }
        }
    }
}
