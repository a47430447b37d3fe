package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer items placed inside the dream book screen's lazy lists
internal val horizontalSpacerSmall: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(16.dp))
}

/**
 * Same as horizontalSpacerSmall but 20.dp wide instead of 16.dp.
 */
internal val horizontalSpacerLarge: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(20.dp))
}

/**
 * The LazyItemScope receiver lets it be passed directly as a lazy list item's content.
 */
internal val verticalSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
