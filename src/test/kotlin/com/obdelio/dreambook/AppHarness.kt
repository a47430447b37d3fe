package com.obdelio.dreambook

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import standins.StandIns
import java.io.File

/** The app's context under Robolectric. */
val appContext: Context get() = ApplicationProvider.getApplicationContext()

private var launched: ActivityScenario<MainActivity>? = null

/**
 * Closes the activity that [launchApp] started. Every test that launches calls it in @After: a
 * running activity's animations keep the next test's Compose from going idle.
 */
fun closeApp() {
    launched?.close()
    launched = null
}

/** Starts the app as the launcher does: SplashScreenActivity, then the activity it starts. */
fun launchApp(): ActivityScenario<MainActivity> {
    StandIns.start()
    val launcher = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)!!
    val splash = ActivityScenario.launch<SplashScreenActivity>(launcher)
    val next = shadowOf(appContext as android.app.Application).nextStartedActivity
    splash.close()
    return ActivityScenario.launch<MainActivity>(next).also { launched = it }
}

private val told = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<ConnectivityManager.NetworkCallback, Boolean>())

/** Reports the network as the system would: each newly registered callback hears once that it is available. */
fun networkAvailable() {
    val cm = appContext.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(cm).networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(cm.activeNetwork!!) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The network goes away and comes back: each registered callback hears of both. */
fun networkDropsAndReturns() {
    val cm = appContext.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!); it.onAvailable(cm.activeNetwork!!) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets the app settle: background work finishes and the network callbacks are answered. */
fun settle(compose: ComposeTestRule, rounds: Int = 20) {
    repeat(rounds) {
        networkAvailable()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        compose.waitForIdle()
    }
}

/** The texts on screen, in the order of the semantics tree. */
fun screenTexts(compose: ComposeTestRule): List<String> =
    compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

/** Saves a PNG of the activity's window (needs -Drobolectric.pixelCopyRenderMode=hardware). */
fun saveScreen(scenario: ActivityScenario<MainActivity>, path: String) {
    scenario.onActivity { activity ->
        val window = activity.window
        val bmp = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bmp, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The instance of [T] that the app's own Dagger graph holds (a singleton or a new one from its factory). */
inline fun <reified T> fromGraph(): T {
    val component = (appContext as DreamBookApplication).generatedComponent()
    val field = component.javaClass.declaredFields.first {
        javax.inject.Provider::class.java.isAssignableFrom(it.type) &&
            it.genericType.typeName.endsWith("<${T::class.java.name}>")
    }
    field.isAccessible = true
    return (field.get(component) as javax.inject.Provider<*>).get() as T
}
