/*
 * Shows a modal bottom sheet that invites the user to buy the yearly premium subscription, with a
 * title, description and image chosen by PremiumReminderType. The public entry composable routes
 * both the system back button and the close button to hiding the shared modal sheet state, then
 * delegates to a private layout composable. The layout collects the view model's
 * subscribeForSaleFlows, starting from null, and passes the same ProductDetails value to the
 * purchase button and to the yearly tariff description. The button calls the view model's buy only
 * once details have arrived, and it records any exception from that call to Crashlytics instead of
 * letting it propagate.
 */
package com.obdelio.dreambook.ui.destinations.premium.premiumReminder

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.billingclient.api.ProductDetails
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.ui.destinations.premium.PremiumViewModel
import com.obdelio.dreambook.ui.destinations.premium.components.TariffDescription
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.utils.LocalActivity
import com.obdelio.dreambook.utils.LocalModalBottomSheetState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

/**
 * This is the entry point registered on the root nav graph, and the view model defaults to a
 * Hilt-provided instance.
 */
@RootNavGraph
@Composable
fun PremiumReminderBottomSheet(
    model: PremiumViewModel = hiltViewModel(),
    premiumReminderType: PremiumReminderType,
) {
    // A coroutine scope is needed because hide() on the sheet state is a suspend call, and both
    // the back handler and the close action launch it from here.
    val coroutineScope = rememberCoroutineScope()
    val sheetState = LocalModalBottomSheetState.current

    // Intercepts system back so that it animates the sheet closed through hide() while this
    // composable is in composition.
    BackHandler {
        coroutineScope.launch { sheetState.hide() }
    }

    PremiumReminderBottomSheet(
        model = model,
        popBackStack = { coroutineScope.launch { sheetState.hide() } },
        premiumReminderType = premiumReminderType
    )
}

@Composable
private fun PremiumReminderBottomSheet(
    model: PremiumViewModel,
    popBackStack: () -> Unit,
    premiumReminderType: PremiumReminderType,
) {
    // The value stays null until the flow first emits, so until then the button ignores taps and
    // TariffDescription receives null.
    val state = model.subscribeForSaleFlows.collectAsState(initial = null)

    // Keyed on the reminder type, so the triple of resource ids is rebuilt only when the type
    // changes; it is destructured into title, description and image.
    val (title, desc, image) = remember(premiumReminderType) {
        when (premiumReminderType) {
            PremiumReminderType.TOKENS_INFO ->
                Triple(
                    first = R.string.token_info,
                    second = R.string.token_info_description,
                    third = R.drawable.img_pop_up_1
                )

            // Differs from TOKENS_INFO only in its title string; the description and image are the
            // same.
            PremiumReminderType.TOKENS_ENDED ->
                Triple(
                    first = R.string.token_ended,
                    second = R.string.token_info_description,
                    third = R.drawable.img_pop_up_1
                )

            // The only case that uses the second image and its own description.
            PremiumReminderType.LOCKED_DREAM_BOOK ->
                Triple(
                    first = R.string.loced_dream_book,
                    second = R.string.loced_dream_book_description,
                    third = R.drawable.img_pop_up_2
                )
        }
    }

    // TopStart alignment, combined with the close button's zIndex, lets the close button sit over
    // the column's top end corner.
    Box(contentAlignment = Alignment.TopStart) {
        // Close button drawn above the content in the top end corner
        Box(
            modifier = Modifier
                .zIndex(1f)
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(Color(0xFFC4CDED).copy(alpha = 0.18f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = remember(popBackStack) { { popBackStack() } }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = DreamBookTheme.colors.white
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFF1E1D53),
                            Color(0xFF5542A0)
                        )
                    )
                )
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier.width(256.dp),
                contentScale = ContentScale.Fit,
            )

            Spacer(modifier = Modifier.height(29.dp))

            // The title string gets three format arguments in this order: max tokens, the
            // lowercased period word, and current tokens. Both counts fall back to 5 when
            // tokenInfo is null. For example, maxTokens 3, unit "day" and currentTokens 1 fill the
            // format with 3, the day string and 1. Any unit other than day, week or month,
            // including a null tokenInfo, uses the week string.
            Text(
                text = stringResource(
                    id = title,
                    model.tokenInfo?.maxTokens ?: 5,
                    when (model.tokenInfo?.unit) {
                        "day" -> stringResource(id = R.string.day).lowercase()
                        "week" -> stringResource(id = R.string.a_week_ru).lowercase()
                        "month" -> stringResource(id = R.string.month_1).lowercase()
                        else -> stringResource(id = R.string.a_week_ru).lowercase()
                    },
                    model.tokenInfo?.currentTokens ?: 5
                ),
                color = DreamBookTheme.colors.white,
                fontSize = 22.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )

            Spacer(modifier = Modifier.height(14.dp))

            Text(
                text = stringResource(id = desc),
                color = DreamBookTheme.colors.white,
                textAlign = TextAlign.Center,
                style = DreamBookTheme.textStyles.body
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Passes buy as a function reference, so PremiumButton depends only on its signature
            // and not on the view model.
            PremiumButton(model::buy, state.value)

            Spacer(modifier = Modifier.height(10.dp))

            // Describes the Year tariff from the same details state that the button purchases.
            TariffDescription(
                TariffType.Year,
                state.value,
                false
            )

            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * A gradient pill button that starts a purchase of the yearly tariff using the current activity.
 */
@Composable
private fun PremiumButton(
    buy: (ProductDetails, Activity, String) -> Unit,
    details: ProductDetails?,
) {
    // buy takes an Activity, which is read here from the composition local.
    val activity = LocalActivity.current

    val gradient = Brush.horizontalGradient(
        listOf(
            Color(0xFF2F8BEC),
            Color(0xFFAC78FF),
            Color(0xFFC37DFF)
        )
    )

    Box(
        modifier = Modifier
            .padding(horizontal = 52.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(gradient)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) {
                // A tap before the details load does nothing. An exception from buy is recorded to
                // Crashlytics and swallowed, so the click handler does not crash the app.
                try {
                    if (details != null) {
                        // The Year tariff's googlePurchaseName is the third argument, matching the
                        // Year description shown under the button.
                        buy(details, activity, TariffType.Year.googlePurchaseName)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.try_free),
            color = DreamBookTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 20.sp,
        )
    }
}
