/*
 * Supplies the dark palette and the composition local that carries it to composables.
 */
@file:JvmName("DreamBookColorsKt")

package com.obdelio.dreambook.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local: providing a different instance recomposes the whole subtree, while
 * updateColorsFrom on the same instance recomposes only readers.
 */
val LocalDreamBookColors = staticCompositionLocalOf{ darkColors() }

fun darkColors() = DreamBookColors(
    white = Color(0xFFFFFFFFL),
    bg = Color(0xFF12141CL),
    card = Color(0xFF1F1E36L),
    primary = Color(0xFFFFFFFFL),
    secondary = Color(0xB32C3D56L),
    placeholder = Color(0xFFB3A7D4L),
    divider = Color(0x33837F96),
    accent = Color(0xFFC768E3L),
    locked = Color(0x33B7BCED),
    overlay = Color(0x40000000),
    destructive = Color(0xFFE35D5DL),
    tabInactive = Color(0xFF857DA4L),
    textField = Color(0x12FFFFFF)
)
