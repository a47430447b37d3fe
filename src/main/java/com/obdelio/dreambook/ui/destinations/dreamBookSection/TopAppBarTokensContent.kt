/*
 * Draws the top app bar's token badge: a rounded, bordered, clickable box holding a moon icon and
 * a current/maximum token count. A tap opens the premium reminder sheet in its token info mode
 * through TokensInfoClickAction. When tokenInfo is null, the badge still renders, using
 * placeholder numbers.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obdelio.dreambook.R
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType
import com.obdelio.dreambook.ui.theme.DreamBookTheme

internal class TopAppBarTokensContent(
    private val navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit,
    private val tokenInfo: TokenInfo?
) {
  @Composable
  fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    // Remembered so the same interaction source survives recomposition, which keeps press state
    // tied to the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // A bounded ripple stays inside the clipped rounded shape instead of spreading past the badge.
    val indication = ripple(true)
    // Keyed on the callback, so a new action is made only when that callback instance changes, and
    // clickable otherwise sees the same onClick across recompositions.
    val onClick = remember(navigateToPremiumReminderBottomSheet) {
      TokensInfoClickAction(navigateToPremiumReminderBottomSheet)
    }
    val tokenInfo = tokenInfo
    // Clip comes before border and clickable, so the ripple and touch feedback follow the same
    // 20dp rounded shape that the border outlines.
    Box(
        modifier =
            Modifier.padding(end = 12.dp)
                .clip(RoundedCornerShape(20.dp))
                .border(1.5.dp, DreamBookTheme.colors.accent, RoundedCornerShape(20.dp))
                .clickable(interactionSource, indication, onClick = onClick),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false) {
      // The two padding calls stack, giving 7dp above and below, 8dp before the icon and 12dp
      // after the count. The icon's Unspecified tint keeps the drawable's own colors.
      Row(
          modifier =
              Modifier.padding(vertical = 7.dp)
                  .padding(start = 8.dp, end = 12.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
          content = {
            Icon(
                painter = painterResource(R.drawable.ic_moon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Shows 0/5 until the token info is available
            val text =
                (if (tokenInfo != null) {
                      // With currentTokens 3 and maxTokens 10, the two branches join to give the
                      // text "3/10".
                      tokenInfo.currentTokens
                    } else {
                      0
                    })
                    .toString() +
                    "/" +
                    (if (tokenInfo != null) {
                      // Each half checks tokenInfo on its own, but both read the same value, so
                      // the two numbers always come from the same object.
                      tokenInfo.maxTokens
                    } else {
                      5
                    })
            Text(
                text = text,
                color = DreamBookTheme.colors.primary,
                style = DreamBookTheme.textStyles.number,
            )
          },
      )
    }
  }
}
