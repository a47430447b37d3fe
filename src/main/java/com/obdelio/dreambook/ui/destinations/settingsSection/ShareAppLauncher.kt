/*
 * Wraps a context and a prepared share intent as a no-argument function that starts that activity
 * when invoked.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection

import android.content.Context
import android.content.Intent

/**
 * Launcher for 'share the app' intent
 */
internal class ShareAppLauncher(
    private val context: Context,
    private val intentShareApp: Intent
) : () -> Unit {
    override fun invoke() {
        context.startActivity(intentShareApp)
    }

}
