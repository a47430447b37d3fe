/*
 * Renders the network error snack bar. When the error is Network it delegates to ErrorSnackBar
 * with two lines of text; for any other value, including null, it emits nothing.
 */
package com.obdelio.dreambook.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType

/**
 * Shown only for ErrorType.Network, until the close button sets the error back to null.
 */
@Composable
fun NetworkConnectionErrorSnackBar(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier
) {
    if (error == ErrorType.Network) {
        ErrorSnackBar(onErrorChange, modifier) {
            // Column stacks the headline above the advice, so both lines show inside one snack
            // bar.
            Column {
                Text(stringResource(R.string.network_connection_error))
                Text(stringResource(R.string.check_internet_connection))
            }
        }
    }
}
