/*
 * Factory for the scroll target state. Each call returns a new state that starts at 2000f.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ChatScrollPositionInitializer : Function0<MutableState<Float>> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(2000f)
    }
}
