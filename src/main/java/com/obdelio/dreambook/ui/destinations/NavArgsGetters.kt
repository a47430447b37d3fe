/*
 * Builds typed navigation-argument objects from either a SavedStateHandle or a NavBackStackEntry
 * by matching the requested argument class to the destination that can read it. The reified
 * extensions capture T's Class and forward to the matching non-inline function. That function
 * compares the class against seven known argument types and calls that destination's argsFrom on
 * the container. Both dispatch tables list the same seven cases in the same order, so a new
 * argument type needs a branch in each.
 */
package com.obdelio.dreambook.ui.destinations

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import com.obdelio.dreambook.ui.destinations.article.ArticleNavArgs
import com.obdelio.dreambook.ui.destinations.chat.ChatNavArgs
import com.obdelio.dreambook.ui.destinations.destinations.ArticleScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.AuthorizationSBPBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.ChatScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.DeleteHistoryAlertDialogDestination
import com.obdelio.dreambook.ui.destinations.destinations.HistoryDreamScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PendingStatusPurchaseScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumReminderBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.historySection.historyDream.HistoryDreamNavArgs
import com.obdelio.dreambook.ui.destinations.premium.authorization.AuthorizationSBPNavArgs
import com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase.PendingStatusPurchaseNavArgs

/**
 * Example: handle.navArgs<ChatNavArgs>() becomes navArgs(ChatNavArgs::class.java, handle) and
 * resolves through the ChatScreenDestination branch.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

/**
 * Overload resolution on the container type sends this call to the NavBackStackEntry table below
 * instead of the SavedStateHandle one.
 */
inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // Matching is by exact Class equality, so a subclass of a listed type falls through to the
    // error branch; the trailing as T is unchecked under erasure and relies on each argsFrom
    // returning the class it is keyed on.
    return when (argsClass) {
        ArticleNavArgs::class.java -> ArticleScreenDestination.argsFrom(argsContainer)
        ChatNavArgs::class.java -> ChatScreenDestination.argsFrom(argsContainer)
        // Unlike the other keys, this argument type is nested inside its destination object, so
        // the key and the builder share one owner.
        DeleteHistoryAlertDialogDestination.NavArgs::class.java -> DeleteHistoryAlertDialogDestination.argsFrom(
            argsContainer
        )

        HistoryDreamNavArgs::class.java -> HistoryDreamScreenDestination.argsFrom(argsContainer)
        AuthorizationSBPNavArgs::class.java -> AuthorizationSBPBottomSheetDestination.argsFrom(
            argsContainer
        )

        PendingStatusPurchaseNavArgs::class.java -> PendingStatusPurchaseScreenDestination.argsFrom(
            argsContainer
        )

        PremiumReminderBottomSheetDestination.NavArgs::class.java -> PremiumReminderBottomSheetDestination.argsFrom(
            argsContainer
        )

        else -> {
            // Throws IllegalStateException naming the class, so an unregistered type fails on
            // first read rather than returning null.
            error("Class $argsClass is not a navigation arguments class!")
        }
    } as T
}

/**
 * Mirror of the SavedStateHandle table for back stack entries; any branch added or removed above
 * must change here too.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when (argsClass) {
        ArticleNavArgs::class.java -> ArticleScreenDestination.argsFrom(argsContainer)
        ChatNavArgs::class.java -> ChatScreenDestination.argsFrom(argsContainer)
        DeleteHistoryAlertDialogDestination.NavArgs::class.java -> DeleteHistoryAlertDialogDestination.argsFrom(
            argsContainer
        )

        HistoryDreamNavArgs::class.java -> HistoryDreamScreenDestination.argsFrom(argsContainer)
        AuthorizationSBPNavArgs::class.java -> AuthorizationSBPBottomSheetDestination.argsFrom(
            argsContainer
        )

        PendingStatusPurchaseNavArgs::class.java -> PendingStatusPurchaseScreenDestination.argsFrom(
            argsContainer
        )

        PremiumReminderBottomSheetDestination.NavArgs::class.java -> PremiumReminderBottomSheetDestination.argsFrom(
            argsContainer
        )

        else -> {
            error("Class $argsClass is not a navigation arguments class!")
        }
    } as T
}
