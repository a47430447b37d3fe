/*
 * Shows a full-screen loading state: a Box that fills whatever space its parent gives holds a 40
 * dp circular spinner, centered and tinted with the theme's primary color.
 */
package com.obdelio.dreambook.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Composable
fun LoadingBar() {

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // No progress value is passed, so the spinner is indeterminate and animates until the
        // composable leaves the composition.
        CircularProgressIndicator(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.Center),
            strokeWidth = 2.dp,
            color = DreamBookTheme.colors.primary
        )
    }

}
