/*
 * Draws the server error snack bar and the shared ErrorSnackBar it is built on.
 * ServerErrorSnackBar selects the Server case and passes one text to ErrorSnackBar. ErrorSnackBar
 * owns the layout, the colour and the close action, which the network bar also uses. The caller
 * owns the error value and receives null through onErrorChange when the user closes the bar.
 */
package com.obdelio.dreambook.ui.components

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType

/**
 * Shown only for ErrorType.Server, until the close button sets the error back to null.
 */
@Composable
fun ServerErrorSnackBar(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier
) {
    if (error == ErrorType.Server) {
        ErrorSnackBar(onErrorChange, modifier) {
            Text(stringResource(R.string.server_error))
        }
    }
}

/**
 * A red snack bar pinned to the top centre of the caller's full-size box, closed by its button.
 */
@Composable
internal fun ErrorSnackBar(
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // fillMaxSize makes the box cover the caller's area so that TopCenter aligns against it. The
    // caller's modifier is applied first, followed by 8dp of side padding.
    Box(modifier = modifier.padding(horizontal = 8.dp).fillMaxSize()) {
        // The close action only reports null through onErrorChange; the bar disappears when the
        // caller recomposes with the cleared error.
        Snackbar(
            modifier = Modifier.align(Alignment.TopCenter),
            action = {
                IconButton(onClick = { onErrorChange(null) }) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            },
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color(0xFFE5484D),
            content = content
        )
    }
}
