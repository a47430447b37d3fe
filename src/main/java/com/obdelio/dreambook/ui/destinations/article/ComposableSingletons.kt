/*
 * Holds composable lambdas for the article screen: an empty title slot and a close icon drawn from
 * a drawable, tinted with the theme's primary colour, with no content description.
 */
package com.obdelio.dreambook.ui.destinations.article

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

object ComposableSingletons {
    internal var emptyTitle: @Composable () -> Unit = {}

    internal var closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = DreamBookTheme.colors.primary
        )
    }
}
