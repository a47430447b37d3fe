/*
 * Top-level composable lambdas for the history dream screen: a 40 dp gap for lazy list items, plus
 * a "your dream" title and a back-arrow icon, both in the theme's primary color. Callers can pass
 * these values wherever a composable slot is expected.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

internal val listItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}

internal val yourDreamTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.your_dream),
        color = DreamBookTheme.colors.primary,
        style = DreamBookTheme.textStyles.head2,
    )
}

/**
 * contentDescription is null, so accessibility services treat the icon as decorative.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back),
        contentDescription = null,
        tint = DreamBookTheme.colors.primary,
    )
}
