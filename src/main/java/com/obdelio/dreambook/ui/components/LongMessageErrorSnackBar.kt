/*
 * Shows an orange snackbar at the top center while the error supplied by the caller equals
 * ErrorType.Message. The error is cleared through onErrorChange when the user taps close or when a
 * timer runs out. The caller owns the error state, and this composable only ever passes null back.
 */
package com.obdelio.dreambook.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType

import kotlinx.coroutines.delay

@Composable
fun LongMessageErrorSnackBar(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier
) {

    // Dismiss the message error automatically after 3 seconds
    LaunchedEffect(error) {
        // The effect is keyed on error, so any change of value cancels a pending countdown;
        // switching to null or another type simply ends it.
        if (error == ErrorType.Message) {
            delay(3000L)
            // After null comes back, the check below fails and the snackbar disappears.
            onErrorChange(null)
        }
    }

    if (error == ErrorType.Message) {
        // The transparent full-size box lets the snackbar be pinned to the top of the caller's
        // area.
        Box(
            modifier = modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .background(color = Color.Transparent)
        ) {
            Snackbar(
                modifier = Modifier.align(Alignment.TopCenter),
                action = {
                    IconButton(onClick = { onErrorChange(null) }) {
                        Icon(Icons.Rounded.Close, contentDescription = null)
                    }
                },
                shape = RoundedCornerShape(12.dp),
                backgroundColor = Color(0xFFFC9639)
            ) {
                Text(stringResource(R.string.long_message_error))
            }
        }
    }


}
