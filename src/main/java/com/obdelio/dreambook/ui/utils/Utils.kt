package com.obdelio.dreambook.ui.utils

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import java.util.Locale

/**
 * The device language when the content offers it, else English, else the first offered one.
 */
fun getLocale(locales: List<String>): String? {
    val language = Locale.getDefault().language
    return if (language in locales) language else locales.find { it == "en" } ?: locales.firstOrNull()
}

/**
 * Adds the element when absent, removes it when present.
 */
fun <T> MutableSet<T>.togglePresenceOf(element: T) {
    if (!remove(element)) add(element)
}

/**
 * A linear gradient from colour stops given as a list.
 */
fun Brush.Companion.linearGradient(colorStops: List<Pair<Float, Color>>): Brush =
    linearGradient(*colorStops.toTypedArray())

/**
 * A bottom sheet navigator driven by the given sheet state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun rememberBottomSheetNavigator(sheetState: ModalBottomSheetState): BottomSheetNavigator =
    remember(sheetState) { BottomSheetNavigator(sheetState) }

/**
 * Clears the focus when the keyboard is hidden while the element is focused.
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardShown by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) keyboardShown = true else if (keyboardShown) focusManager.clearFocus()
        }
    }
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) keyboardShown = false
        }
    }
}
