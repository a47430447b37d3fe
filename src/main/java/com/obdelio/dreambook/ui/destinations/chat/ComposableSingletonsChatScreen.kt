/*
 * Holds three fixed composable lambdas for the chat screen: a title and two icons, all drawn in
 * the theme's primary color. Each lambda reads its string or drawable resource and the theme only
 * when it runs inside a composition, so the object keeps nothing but the lambda references.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsChatScreen {
  /**
   * Each lambda is declared var and is internal, so code in the same module can replace it, and
   * callers get whatever lambda is current when they read it.
   */
  @JvmField
  internal var yourDreamTitle: @Composable () -> Unit =
      {
        Text(
            text = stringResource(id = R.string.your_dream),
            color = DreamBookTheme.colors.primary,
            style = DreamBookTheme.textStyles.head2
        )
      }

  @JvmField
  internal var backArrowIcon: @Composable () -> Unit =
      {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            tint = DreamBookTheme.colors.primary
        )
      }

  @JvmField
  internal var shareIcon: @Composable () -> Unit =
      {
        Icon(
            painter = painterResource(id = R.drawable.ic_share_social),
            contentDescription = null,
            tint = DreamBookTheme.colors.primary
        )
      }
}
