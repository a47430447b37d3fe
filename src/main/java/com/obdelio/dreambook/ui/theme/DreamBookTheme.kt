/*
 * The DreamBookTheme composable provides colors, gradients and text styles to its content. The
 * object with the same name reads them back through getters that return the nearest provided
 * value.
 */
package com.obdelio.dreambook.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember

object DreamBookTheme {

    val colors: DreamBookColors
        @Composable
        @ReadOnlyComposable
        get() = LocalDreamBookColors.current

    val gradients: DreamBookGradients
        @Composable
        @ReadOnlyComposable
        get() = LocalDreamBookGradients.current

    val textStyles: DreamBookStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalDreamBookStyles.current
}

@Composable
fun DreamBookTheme(content: @Composable () -> Unit) {
    // remember keeps the same instances across recompositions. Because LocalDreamBookStyles is
    // static, a changed styles value would recompose the whole subtree.
    CompositionLocalProvider(
        LocalDreamBookColors provides remember { darkColors() },
        LocalDreamBookGradients provides remember { darkGradients() },
        LocalDreamBookStyles provides remember { DreamBookStyles() },
        content = content
    )
}
