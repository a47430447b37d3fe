/*
 * Starts the given intent from the given context. Any Exception is recorded to Firebase
 * Crashlytics and does not reach the caller.
 */
package com.obdelio.dreambook.ui.destinations.chat

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class ChatStartActivityAction(
    private val context: Context,
    private val intent: Intent,
) : Function0<Unit> {
    override fun invoke() {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
