package com.obdelio.dreambook.ui.destinations.historySection.deleteHistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

// Content of the dialog's cancel button
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        color = DreamBookTheme.colors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp
    )
}
