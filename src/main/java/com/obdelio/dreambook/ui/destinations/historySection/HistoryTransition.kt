/*
 * Sets the history screen's navigation animations. Returning to this screen from
 * HistoryDreamScreen slides it in from the left over 400 ms. Every other enter or exit has no
 * animation.
 */
package com.obdelio.dreambook.ui.destinations.historySection

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.obdelio.dreambook.ui.destinations.destinations.HistoryDreamScreenDestination
import com.ramcosta.composedestinations.spec.DestinationStyle

object HistoryTransition : DestinationStyle.Animated {
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition {
        // On a pop, initialState is the entry being left, so this checks whether that entry is the
        // dream screen.
        return if (initialState.destination.route == HistoryDreamScreenDestination.route) {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(400))
        } else {
            EnterTransition.None
        }
    }

    /**
     * Navigating forward to this screen, and leaving it by either push or pop, happens with no
     * animation.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
        return EnterTransition.None
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition {
        return ExitTransition.None
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
        return ExitTransition.None
    }
}
