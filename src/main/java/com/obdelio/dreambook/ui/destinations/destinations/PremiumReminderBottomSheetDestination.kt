/*
 * Defines the premium reminder bottom sheet. Its only argument is a PremiumReminderType enum,
 * carried in the route through premiumReminderTypeEnumNavType. invoke serializes the enum,
 * arguments registers the same nav type, and argsFrom decodes it into the nested NavArgs from a
 * Bundle or a SavedStateHandle. Content passes the decoded type straight to
 * PremiumReminderBottomSheet, which is shown as a bottom sheet.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.navtype.premiumReminderTypeEnumNavType
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderBottomSheet
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object PremiumReminderBottomSheetDestination : TypedDestination<PremiumReminderBottomSheetDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.premiumReminderType)

    /**
     * The enum is serialized by premiumReminderTypeEnumNavType, so arguments and argsFrom must use
     * the same nav type to read it back.
     */
    operator fun invoke(premiumReminderType: PremiumReminderType): Direction = Direction(
        route = "$baseRoute/${premiumReminderTypeEnumNavType.serializeValue(premiumReminderType)}"
    )

    override val baseRoute = "premium_reminder_bottom_sheet"

    override val route = "$baseRoute/{premiumReminderType}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("premiumReminderType") { type = premiumReminderTypeEnumNavType })

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        PremiumReminderBottomSheet(premiumReminderType = navArgs.premiumReminderType)
    }

    /**
     * Throws when the reminder type is absent, so every sheet instance has a type.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        premiumReminderType = premiumReminderTypeEnumNavType.safeGet(bundle, "premiumReminderType")
            ?: throw RuntimeException("'premiumReminderType' argument is mandatory, but was not present!")
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        premiumReminderType = premiumReminderTypeEnumNavType.get(savedStateHandle, "premiumReminderType")
            ?: throw RuntimeException("'premiumReminderType' argument is mandatory, but was not present!")
    )

    /**
     * Holds the enum itself rather than its string, once argsFrom has decoded it.
     */
    data class NavArgs(val premiumReminderType: PremiumReminderType)
}
