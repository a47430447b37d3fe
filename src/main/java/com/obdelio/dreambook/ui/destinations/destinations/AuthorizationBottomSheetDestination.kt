/*
 * Declares the authorization sheet as a navigation destination with no arguments. Its route is the
 * fixed base route, its bottom-sheet style makes the navigator show it as a sheet, and its content
 * composes AuthorizationBottomSheet.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.settingsSection.authorization.AuthorizationBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object AuthorizationBottomSheetDestination : DirectionDestination {
    override val baseRoute: String = "authorization_bottom_sheet"
    override val route: String = baseRoute
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Returns the object itself, because a destination without arguments is already a complete
     * Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AuthorizationBottomSheet()
    }
}
