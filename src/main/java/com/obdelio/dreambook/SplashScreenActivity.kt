/*
 * Shows the system splash screen and immediately starts MainActivity, then finishes so it leaves
 * the back stack.
 */
package com.obdelio.dreambook

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class SplashScreenActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        val intent = Intent(this, MainActivity::class.java)

        // The condition always returns true, so the splash stays up until this activity finishes.
        splashScreen.setKeepOnScreenCondition { true }

        startActivity(intent)
        finish()
    }
}
