/*
 * Starts app-wide services when the process is created: Firebase first, then the injected premium
 * sync and authorization managers, then mobile ads, whose completion callback sets up the rewarded
 * ads. It also supplies Coil's shared image loader with SVG support.
 */
package com.obdelio.dreambook

import android.app.Application
import android.os.Build
import android.webkit.WebView
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.obdelio.dreambook.application.ads.RewardAds
import com.obdelio.dreambook.application.google.googleAuth.AuthorizationManager
import com.obdelio.dreambook.application.premium.PremiumSynchronizationManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class DreamBookApplication : Hilt_DreamBookApplication(), ImageLoaderFactory {

    @Inject
    lateinit var premiumSynchronizationManager: PremiumSynchronizationManager

    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var rewardAds: RewardAds

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        premiumSynchronizationManager.init()
        authorizationManager.init()

        // From Android P on, each process other than the main one gets its own WebView data
        // directory suffix, because processes of one app cannot share a WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        MobileAds.initialize(this) {
            rewardAds.initAds()
        }
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                // Lets Coil decode SVG images in addition to its built-in formats.
                add(SvgDecoder.Factory())
            }
            .build()
    }
}
