/*
 * Wraps a context and a prepared intent as a no-argument function, so invoking it starts that
 * activity.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection

import android.content.Context
import android.content.Intent

/**
 * Launcher for google play intent
 */
internal class GooglePlayLauncher(
    private val context: Context,
    private val intentGooglePlay: Intent
) : () -> Unit {
    override fun invoke() {
        context.startActivity(intentGooglePlay)
    }
}
