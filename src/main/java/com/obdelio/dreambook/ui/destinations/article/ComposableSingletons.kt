package com.obdelio.dreambook.ui.destinations.article

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

object ComposableSingletons {
    internal var lambda1: @Composable () -> Unit = {}

    /**
     * Close icon tinted with the theme's primary colour, with no content description.
     */
    internal var lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = DreamBookTheme.colors.primary
        )
    }
}
