/*
 * Default dark gradient stays one solid color to the midpoint, then fades to fully transparent at
 * the end.
 */
@file:JvmName("DreamBookGradientsKt")

package com.obdelio.dreambook.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalDreamBookGradients = staticCompositionLocalOf { darkGradients() }

fun darkGradients() = DreamBookGradients(
    gradient = listOf(
        0f to Color(0xFF12141C),
        0.5f to Color(0xFF12141C),
        1f to Color(0xFF12141C).copy(alpha = 0f)
    )
)
