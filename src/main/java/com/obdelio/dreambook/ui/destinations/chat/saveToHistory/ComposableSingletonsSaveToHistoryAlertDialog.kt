/*
 * Supplies the save-to-history dialog's two button labels as composable lambdas with a RowScope
 * receiver, so they fit content slots that expect row-scoped content. Both labels share one style:
 * accent color, 14sp text, weight 500 and 20sp line height, and they differ only in their string
 * resource.
 */
package com.obdelio.dreambook.ui.destinations.chat.saveToHistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsSaveToHistoryAlertDialog {
  /**
   * This label uses the Material Text, not the Material3 one used in the chat screen object.
   */
  @JvmField
  internal var cancelLabel: @Composable RowScope.() -> Unit =
      {
        Text(
            text = stringResource(id = R.string.cancel),
            color = DreamBookTheme.colors.accent,
            fontSize = 14.sp,
            fontWeight = FontWeight(weight = 500),
            lineHeight = 20.sp
        )
      }

  @JvmField
  internal var continueLabel: @Composable RowScope.() -> Unit =
      {
        Text(
            text = stringResource(id = R.string.continue_text),
            color = DreamBookTheme.colors.accent,
            fontSize = 14.sp,
            fontWeight = FontWeight(weight = 500),
            lineHeight = 20.sp
        )
      }
}
