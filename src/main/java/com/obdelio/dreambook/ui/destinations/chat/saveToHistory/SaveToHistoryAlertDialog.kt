/*
 * Shows a dialog-styled navigation destination that asks whether to start a new interpretation and
 * sends a Boolean answer back to the screen that opened it. SaveToHistoryAlertDialog turns the
 * result navigator into two callbacks. StartNewTaskAlertDialog draws the card with a title and a
 * message. ActionButtons binds each callback to one button. No state is kept, so the answer
 * travels only through those callbacks.
 */
package com.obdelio.dreambook.ui.destinations.chat.saveToHistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Dialog style draws this over the previous screen instead of replacing it, and the Boolean type
 * parameter fixes the result type a caller must listen for.
 */
@RootNavGraph
@Destination(style = DestinationStyle.Dialog::class)
@Composable
fun SaveToHistoryAlertDialog(
    resultBackNavigator: ResultBackNavigator<Boolean>,
) {
    // "Cancel" returns false and "Continue" returns true to the caller through the result
    // navigator. Both calls also close this dialog.
    StartNewTaskAlertDialog(
        popBackStack = { resultBackNavigator.navigateBack(false) },
        saveResult = { resultBackNavigator.navigateBack(true) }
    )
}

/**
 * Holds no logic of its own: it draws the card and hands both callbacks unchanged to
 * ActionButtons, so which result each button sends is decided only by the caller.
 */
@Composable
private fun StartNewTaskAlertDialog(
    popBackStack: () -> Unit,
    saveResult: () -> Unit
) {
    // Clip comes before background so the card color is painted inside the 28dp rounded corners;
    // swapping the two would paint square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(DreamBookTheme.colors.card),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 24dp top gap matches the 24dp horizontal padding on both texts, giving the text an
        // even 24dp inset from the card edges.
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.start_new_interpretation_question),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = DreamBookTheme.colors.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            lineHeight = 24.sp
        )

        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.current_interpretation_will_ended),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = DreamBookTheme.colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )
        // Only 8dp here because the button Row adds its own 8dp padding, giving 16dp in total
        // between the message and the buttons.
        Spacer(Modifier.height(8.dp))
        ActionButtons(
            popBackStack,
            saveResult
        )
        // Likewise, this 8dp plus the Row's bottom padding leaves 16dp below the buttons.
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
private fun ActionButtons(
    popBackStack: () -> Unit,
    saveResult: () -> Unit
) {
    // Arrangement.End packs both buttons to the right edge, so "Cancel" sits left of "Continue".
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passes the callback directly, while the second button wraps its callback in a new
        // lambda; either way it runs once per tap.
        TextButton(
            onClick = popBackStack,
        ) {
            Text(
                text = stringResource(id = R.string.cancel),
                color = DreamBookTheme.colors.accent,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 20.sp,
            )
        }
        // Keeps an 8dp gap between the two buttons.
        Spacer(Modifier.width(8.dp))
        TextButton(
            onClick = { saveResult() }
        ) {
            Text(
                text = stringResource(id = R.string.continue_text),
                color = DreamBookTheme.colors.accent,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 20.sp,
            )
        }

    }
}
