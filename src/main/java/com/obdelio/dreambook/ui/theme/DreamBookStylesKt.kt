/*
 * Publishes the text styles through a static composition local. Without a provider, reads fall
 * back to a fresh DreamBookStyles().
 */
@file:JvmName("DreamBookStylesKt")

package com.obdelio.dreambook.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalDreamBookStyles: ProvidableCompositionLocal<DreamBookStyles> = staticCompositionLocalOf { DreamBookStyles() }
