/*
 * Draws one tappable dream book card and sends the tap to a premium reminder or to the chat
 * screen. It picks the book's localization for the locale that getLocale returns from the book's
 * own locales, and shows that localization's title and subtitle. The card's background colour is
 * parsed from the book's colour string, and its icon image fills the card. The lock badge and the
 * first tap branch use the same condition, so a badge appears exactly when a tap opens the locked
 * reminder.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.getLocale

@Composable
fun DreamBook(
    dreamBook: DreamBook,
    premiumIsActive: Boolean,
    navigateToPremiumReminderBottomSheet: (premiumReminderType: PremiumReminderType) -> Unit,
    tokenInfo: TokenInfo?,
    navigateToChatScreen: () -> Unit,
) {
    // Recomputed only when dreamBook changes; if no localization has the chosen locale, find
    // returns null and both texts below fall back to empty strings.
    val book = remember(dreamBook) {
        dreamBook
            .localizations
            .map { it.locale }
            .let { getLocale(it) }
            .let { locale ->
                dreamBook.localizations.find { it.locale == locale }
            }
    }

    // Kept across recompositions so the ripple keeps its press state on the same source.
    val interactionSource = remember { MutableInteractionSource() }

    // The clip comes before background and clickable, so both the colour and the ripple are
    // bounded by the 32dp rounded corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 10.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 188.dp)
            .clip(
                RoundedCornerShape(32.dp)
            )
            .background(Color(android.graphics.Color.parseColor(dreamBook.color)))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = {
                    when {
                        // Checked first, so a locked book always shows the locked reminder when
                        // premium is off, even if the user has zero tokens.
                        dreamBook.isLocked && !premiumIsActive -> {
                            navigateToPremiumReminderBottomSheet(PremiumReminderType.LOCKED_DREAM_BOOK)
                        }

                        // A null tokenInfo skips this branch and opens the chat. Only exactly zero
                        // tokens counts here, and active premium bypasses it.
                        tokenInfo != null && tokenInfo.currentTokens == 0 && !premiumIsActive -> {
                            navigateToPremiumReminderBottomSheet(PremiumReminderType.TOKENS_ENDED)
                        }

                        else -> {
                            // Reached when premium is active, or when the book is unlocked and the
                            // tokens are either unknown or not zero.
                            navigateToChatScreen()
                        }
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column, so the image is drawn underneath the text. Fit scaling
        // inside the full-size box keeps the whole icon visible, aligned to the bottom end.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(dreamBook.iconUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Fit
        )

        // Limited to 65% of the card width so the text stays to the left of the icon's area.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth(0.65f)
                .padding(
                    start = 20.dp,
                    top = 22.dp,
                    bottom = 22.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = book?.title.orEmpty(),
                color = DreamBookTheme.colors.white,
                style = DreamBookTheme.textStyles.name,
            )

            Spacer(Modifier.height(6.dp))

            Text(
                text = book?.subtitle.orEmpty(),
                color = DreamBookTheme.colors.white,
                style = DreamBookTheme.textStyles.body,
            )
        }

        // Drawn last, so the badge sits above both the image and the text in the top-end corner.
        if (dreamBook.isLocked && !premiumIsActive) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(DreamBookTheme.colors.white.copy(alpha = 0.8f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null,
                    tint = Color(0xFF7B11BC)
                )
            }
        }
    }
}
