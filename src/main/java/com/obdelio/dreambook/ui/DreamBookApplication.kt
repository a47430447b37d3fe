/*
 * Builds the app's root composable, which hosts every screen and bottom sheet. One bottom sheet
 * state is remembered and shared three ways: by the bottom sheet navigator, by the composition
 * local, and by the sheet layout. The navigator is added to the nav controller before the nav host
 * is built. The host then gets that same controller, so sheet destinations are handled by it.
 */
package com.obdelio.dreambook.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import androidx.navigation.plusAssign
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.obdelio.dreambook.ui.destinations.NavGraphs
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.rememberBottomSheetNavigator
import com.obdelio.dreambook.utils.LocalModalBottomSheetState
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency

@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalAnimationApi::class)
@Composable
fun DreamBookApplication() {
    val navController = rememberNavController()
    // The sheet starts hidden, and with half-expansion skipped it moves only between Hidden and
    // Expanded.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        animationSpec = SwipeableDefaults.AnimationSpec,
        skipHalfExpanded = true,
    )
    val bottomSheetNavigator = rememberBottomSheetNavigator(sheetState)
    // This registration on the controller must happen before DestinationsNavHost below builds its
    // graph from this controller.
    navController.navigatorProvider += bottomSheetNavigator

    DreamBookTheme {
        // Provided here so that any descendant reading LocalModalBottomSheetState sees the same
        // state the navigator was built with.
        CompositionLocalProvider(LocalModalBottomSheetState provides sheetState) {
            // Only the top two corners are rounded, at 24 dp, and the bottom corners stay square.
            ModalBottomSheetLayout(bottomSheetNavigator, sheetShape = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)) {
                // Destinations can request a RootNavigator as a dependency, and each one wraps the
                // destinationsNavigator of this host.
                DestinationsNavHost(
                    modifier = Modifier.fillMaxSize().background(DreamBookTheme.colors.bg),
                    navGraph = NavGraphs.root,
                    dependenciesContainerBuilder = {
                        dependency(RootNavigator(destinationsNavigator))
                    },
                    engine = rememberAnimatedNavHostEngine(
                        // All destination transitions are disabled
                        rootDefaultAnimations = RootNavGraphDefaultAnimations(
                            enterTransition = { EnterTransition.None },
                            exitTransition = { ExitTransition.None },
                            popEnterTransition = { EnterTransition.None },
                            popExitTransition = { ExitTransition.None },
                        ),
                        defaultAnimationsForNestedNavGraph = emptyMap(),
                    ),
                    navController = navController,
                )
            }
        }
    }
}
