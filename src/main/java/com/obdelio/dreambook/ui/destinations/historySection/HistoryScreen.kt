package com.obdelio.dreambook.ui.destinations.historySection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

/**
 * The LazyItemScope receiver lets this be passed directly as a lazy-list item, adding a fixed 24dp
 * vertical gap.
 */
internal val lambda1 : @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * A null contentDescription makes accessibility services skip this icon.
 */
internal val lambda2 : @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_delete),
        contentDescription = null,
        tint = DreamBookTheme.colors.primary
    )
}

// Intentionally renders nothing
internal val lambda3 : @Composable () -> Unit = {
}

internal val lambda4 : @Composable () -> Unit = {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
}

/**
 * Receives the target state of an AnimatedContent, so the text always shows the count being
 * transitioned to, not the outgoing one.
 */
internal val lambda5 : @Composable AnimatedContentScope.(Int) -> Unit = { targetCount ->
                Text(
                    text = "$targetCount",
                    color = DreamBookTheme.colors.primary,
                    style = DreamBookTheme.textStyles.BShead
                )
}

/**
 * Identical to lambda2.
 */
internal val lambda6 : @Composable () -> Unit = {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
}
