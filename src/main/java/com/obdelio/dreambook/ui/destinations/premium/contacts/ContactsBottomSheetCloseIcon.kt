/*
 * Draws the close icon for the contacts bottom sheet from the shared close drawable, tinted with
 * the theme's primary colour.
 */
package com.obdelio.dreambook.ui.destinations.premium.contacts

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Composable
fun ContactsBottomSheetCloseIcon() {
    // The content description is null, so accessibility services get no label from the icon
    // itself.
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = DreamBookTheme.colors.primary
    )
}
