/*
 * Declares the app's fixed navigation graph tree: three section graphs, a root graph, and a
 * sections graph that nests the three sections. Each graph names the destination or graph it opens
 * on and the destinations reachable inside it. Object properties initialize in textual order, so
 * sections must stay below the three graphs it references or it would capture null values.
 */
package com.obdelio.dreambook.ui.destinations

import com.obdelio.dreambook.ui.destinations.destinations.ArticleScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.AuthorizationBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.AuthorizationSBPBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.ChatScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.ContactsBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.DeleteHistoryAlertDialogDestination
import com.obdelio.dreambook.ui.destinations.destinations.DreamBookScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.HistoryDreamScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.HistoryScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.OnboardingScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PendingStatusPurchaseScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumOnboardingScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumReminderBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PrivacyPolicyScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.SaveToHistoryAlertDialogDestination
import com.obdelio.dreambook.ui.destinations.destinations.SectionsScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.SettingsScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.TermOfUseScreenDestination

object NavGraphs {

    /**
     * The only destination here is also the start route, so this section holds a single screen.
     */
    val dreamBookSection = NavGraph(
        route = "dream_book_section",
        startRoute = DreamBookScreenDestination,
        destinations = listOf(
            DreamBookScreenDestination
        )
    )

    /**
     * Opens on the history list; the delete dialog and the single-dream screen both have argument
     * classes resolved by the navArgs dispatch.
     */
    val historySection = NavGraph(
        route = "history_section",
        startRoute = HistoryScreenDestination,
        destinations = listOf(
            HistoryScreenDestination,
            DeleteHistoryAlertDialogDestination,
            HistoryDreamScreenDestination
        )
    )

    /**
     * Single-screen section, shaped like the dream book section.
     */
    val settingsSection = NavGraph(
        route = "settings_section",
        startRoute = SettingsScreenDestination,
        destinations = listOf(
            SettingsScreenDestination
        )
    )

    /**
     * Starts on onboarding and holds fourteen destinations with no nested graphs, so
     * nestedNavGraphs takes its empty default. Five of them (article, chat, SBP authorization,
     * pending purchase status, premium reminder) take arguments built through navArgs.
     */
    val root = NavGraph(
        route = "root",
        startRoute = OnboardingScreenDestination,
        destinations = listOf(
            ArticleScreenDestination,
            ChatScreenDestination,
            SaveToHistoryAlertDialogDestination,
            OnboardingScreenDestination,
            PremiumScreenDestination,
            AuthorizationSBPBottomSheetDestination,
            ContactsBottomSheetDestination,
            PendingStatusPurchaseScreenDestination,
            PremiumOnboardingScreenDestination,
            PremiumReminderBottomSheetDestination,
            PrivacyPolicyScreenDestination,
            TermOfUseScreenDestination,
            SectionsScreenDestination,
            AuthorizationBottomSheetDestination
        )
    )

    /**
     * startRoute accepts a graph here because NavGraph is a NavGraphSpec and therefore a Route, so
     * entering this graph lands in the dream book section. With an empty destinations list, its
     * own destinationsByRoute is an empty map, and every screen lives in the nested sections.
     */
    val sections = NavGraph(
        route = "sections",
        startRoute = dreamBookSection,
        destinations = listOf(),
        nestedNavGraphs = listOf(
            dreamBookSection,
            historySection,
            settingsSection
        )
    )
}
