package com.obdelio.dreambook.utils

import android.app.Activity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity hosting the composition; MainActivity provides it.
 */
val LocalActivity = staticCompositionLocalOf<Activity> { error("No activity provided") }

/**
 * The state of the app's modal bottom sheet; DreamBookApplication provides it.
 */
@OptIn(ExperimentalMaterialApi::class)
val LocalModalBottomSheetState = staticCompositionLocalOf<ModalBottomSheetState> {
    error("No modal bottom sheet state provided")
}
