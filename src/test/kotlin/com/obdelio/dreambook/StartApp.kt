package com.obdelio.dreambook

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README: ./build.sh start), not a test: starts the stand-ins from stubs/ on
 * 127.0.0.1, launches the app from the launcher intent, lets it settle, prints the texts on screen
 * and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)

    @Test
    fun start() {
        val app = launchApp()
        settle(compose)
        println("== On screen:\n" + screenTexts(compose).joinToString("\n"))
        saveScreen(app, "target/screen.png")
        println("== Screen saved to target/screen.png")
    }
}
