/*
 * Launches the app from the launcher intent and checks the first screen it settles on. A fresh
 * start shows onboarding, and a higher latest version on the backend shows the update screen. The
 * file also checks that a ViewModel can be built through the activity.
 */
package com.obdelio.dreambook

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import com.obdelio.dreambook.ui.destinations.settingsSection.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standins.StandIns

/** Job 1: the start, from the launcher intent through the update check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)

    @After
    fun close() {
        // Closes the app, then puts the backend's latest version back to the build's own, so the
        // update requirement of one test does not carry over into the next.
        closeApp()
        StandIns.backend.latestVersion = BuildConfig.VERSION_NAME
    }

    @Test
    fun freshStartReachesOnboarding() {
        launchApp()
        settle(compose)
        compose.onNodeWithText(appContext.getString(R.string.info_onboarding_first)).assertIsDisplayed()
    }

    @Test
    fun requiredUpdateShowsTheUpdateScreen() {
        StandIns.start().backend.latestVersion = "2.0.0"
        launchApp()
        settle(compose)
        compose.onNodeWithText(appContext.getString(R.string.update_app)).assertIsDisplayed()
    }

    /** hiltViewModel() finds the ViewModels through the activity's factory: the key set and the map are joined. */
    @Test
    fun viewModelsComeFromTheGraph() {
        // ViewModelProvider.get throws if the activity's factory cannot create SettingsViewModel,
        // so reaching the assertion already shows that the creation worked.
        launchApp().onActivity { activity ->
            assertNotNull(ViewModelProvider(activity)[SettingsViewModel::class.java])
        }
    }
}
