/*
 * Picks the top app bar's vertical slide for content keyed by an Int. When the value grows, the
 * new content comes in from above and the old content leaves downward. When the value shrinks or
 * stays the same, both directions reverse.
 */
package com.obdelio.dreambook.ui.destinations.historySection

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with

@OptIn(ExperimentalAnimationApi::class)
private object TopAppBarContentTransform : Function1<AnimatedContentTransitionScope<Int>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        return if (scope.targetState > scope.initialState) {
            // An offset of -height starts the incoming content one full height above its slot.
            slideInVertically { height -> -height } with slideOutVertically { height -> height }
        } else {
            slideInVertically { height -> height } with slideOutVertically { height -> -height }
        }
    }
}
