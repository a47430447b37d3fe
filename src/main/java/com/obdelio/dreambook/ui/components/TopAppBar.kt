package com.obdelio.dreambook.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A plain 56dp bar below the status bar; the navigation icon gets a modifier placing it at the start.
 */
@Composable
fun TopAppBar(navigationIcon: @Composable (Modifier) -> Unit) {
    Box(modifier = Modifier.statusBarsPadding().fillMaxWidth().height(56.dp)) {
        navigationIcon(Modifier.align(Alignment.CenterStart))
    }
}

object TopAppBarDefaults {
    val zeroDp = 0.dp
    val defaultButtonHorizontalPaddingValues = 4.dp
}
