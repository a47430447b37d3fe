/*
 * Holds fixed layout values for the sections screen, currently the bottom app bar elevation.
 */
package com.obdelio.dreambook.ui.destinations.section

import androidx.compose.ui.unit.dp

/**
 * Constants for [SectionsScreen]
 */
internal object SectionsScreenDefaultsValues {
    val BottomAppBarElevation = 8.dp
}
