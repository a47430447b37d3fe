/*
 * Holds a reusable composable lambda that draws the close drawable as an icon, tinted with the
 * theme's white and with no content description.
 */
package com.obdelio.dreambook.ui.destinations.premium

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Suppress("TestFunctionName")
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = DreamBookTheme.colors.white
    )
}
