/*
 * Hosts the Compose UI inside an edge-to-edge window with transparent bars, forces light mode, and
 * initializes the rewarded-video ad network. What is shown follows the version status flow of the
 * injected version service: nothing until it emits, the main app UI when no update is available,
 * and the update screen for any other status.
 */
package com.obdelio.dreambook

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.appodeal.ads.Appodeal
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.obdelio.dreambook.application.ads.RewardAds
import com.obdelio.dreambook.application.versionControl.VersionService
import com.obdelio.dreambook.application.versionControl.VersionStatusType
import com.obdelio.dreambook.ui.DreamBookApplication
import com.obdelio.dreambook.ui.UpdateApplicationScreen
import com.obdelio.dreambook.utils.LocalActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var rewardAds: RewardAds

    @Inject
    lateinit var versionService: VersionService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, which are made transparent below, so the
        // Compose UI has to handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()

        // Forces the light theme whatever the system dark-mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val appKey = "YOUR_APPODEAL_APP_KEY"
        val adTypes = Appodeal.REWARDED_VIDEO

        Appodeal.initialize(this, appKey, adTypes, object : ApdInitializationCallback {
            override fun onInitializationFinished(errors: List<ApdInitializationError>?) {}
        })

        setContent {
            val applicationStatus = versionService
                .versionStatus
                .collectAsState(null)

            // Null is the initial value passed to collectAsState, so nothing is rendered until the
            // version flow first emits.
            if (applicationStatus.value == null) {
                return@setContent
            }

            if (applicationStatus.value == VersionStatusType.UPDATE_NOT_AVAILABLE) {
                // Makes this activity readable through LocalActivity anywhere inside the main app
                // UI.
                CompositionLocalProvider(
                    LocalActivity provides this
                ) {
                    DreamBookApplication()
                } 
            }
            else {
                UpdateApplicationScreen()
            }
        }
    }
}
