/*
 * Defines the Compose Destinations animation style for the history dream screen. Only entering
 * from the history screen is animated, with a 400 ms slide. Every other enter, exit and
 * back-navigation transition is instant.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.obdelio.dreambook.ui.destinations.destinations.HistoryScreenDestination
import com.ramcosta.composedestinations.spec.DestinationStyle

object HistoryDreamTransitions : DestinationStyle.Animated {

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition() =
        if (initialState.destination.route == HistoryScreenDestination.route) {
            // SlideDirection.Left moves content toward the left, so this screen comes in from the
            // right edge.
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(400),
            )
        } else {
            EnterTransition.None
        }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition() = ExitTransition.None

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition() = EnterTransition.None

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition() = ExitTransition.None
}
