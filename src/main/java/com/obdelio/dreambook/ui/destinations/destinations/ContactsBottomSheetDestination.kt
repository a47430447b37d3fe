/*
 * Declares the contacts sheet as a destination with no arguments, shown as a bottom sheet. Its
 * route has no arguments to fill in, so it equals the base route, and its content composes
 * ContactsBottomSheet.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.premium.contacts.ContactsBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ContactsBottomSheetDestination : DirectionDestination {
    override val baseRoute: String = "contacts_bottom_sheet"
    override val route: String = baseRoute
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Calling the object gives back the object itself as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ContactsBottomSheet()
    }
}
