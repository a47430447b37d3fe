/*
 * Two navigation destination styles: one opens a destination in a dialog window, the other
 * replaces the screen with no enter, exit or back animations.
 */
package com.obdelio.dreambook.ui.utils

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Shows a destination as a dialog over the calling screen.
 */
object DialogStyle : DestinationStyle.Dialog {
    /**
     * Default dialog properties, so the dialog keeps the platform's usual dismiss behaviour.
     */
    override val properties = DialogProperties()
}

/**
 * Switches destinations in and out without animation.
 */
object NonAnimatedTransitions : DestinationStyle.Animated {
    /**
     * Forward and back navigation both use None, so the switch is instant either way.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition() = EnterTransition.None

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition() = ExitTransition.None

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition() = EnterTransition.None

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition() = ExitTransition.None
}
