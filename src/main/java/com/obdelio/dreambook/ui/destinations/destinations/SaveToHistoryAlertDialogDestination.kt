/*
 * Dialog destination with no arguments whose content gives SaveToHistoryAlertDialog a back
 * navigator that carries a Boolean result to the screen that opened it.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.dreambook.ui.destinations.chat.saveToHistory.SaveToHistoryAlertDialog
import com.obdelio.dreambook.ui.utils.DialogStyle
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object SaveToHistoryAlertDialogDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "save_to_history_alert_dialog"

    override val route: String = baseRoute

    /**
     * Uses DialogStyle here rather than leaving the style unset as PrivacyPolicyScreenDestination
     * does.
     */
    override val style: DestinationStyle = DialogStyle

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The Boolean type argument must match the type the opening screen's result recipient
        // expects, or the result will not reach that screen.
        val resultNavigator: ResultBackNavigator<Boolean> = resultBackNavigator<Boolean>()

        SaveToHistoryAlertDialog(resultBackNavigator = resultNavigator)
    }
}
