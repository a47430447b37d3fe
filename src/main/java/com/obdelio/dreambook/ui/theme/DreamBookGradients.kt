/*
 * Holds one gradient as a list of stop and color pairs in snapshot state, replaced whole so
 * reading composables recompose.
 */
package com.obdelio.dreambook.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class DreamBookGradients(
    gradient: List<Pair<Float, Color>>
) {
    var gradient by mutableStateOf(gradient)
        private set

    fun copy(): DreamBookGradients = DreamBookGradients(
        gradient = gradient
    )

    /**
     * Copies the list reference, not its elements; copy likewise shares the same list with the new
     * instance.
     */
    fun updateGradientsFrom(other: DreamBookGradients) {
        gradient = other.gradient
    }

    override fun toString(): String {
        return "SaldoGradients(gradient=$gradient)"
    }
}
