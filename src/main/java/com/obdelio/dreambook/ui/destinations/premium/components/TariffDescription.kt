/*
 * Shows a tariff's trial-period text with its price filled in from the billing product details.
 * The tariff picks a string resource, a launched effect reads price and currency from the product,
 * and the formatted price goes into that string. The measured text height becomes the box's
 * minimum height. That height is never reset, so the box keeps it even if a later tariff shows no
 * text.
 */
package com.obdelio.dreambook.ui.destinations.premium.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.ProductDetails
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.premium.getSubscriptionInfo
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.formatters.currencyFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal

@Composable
fun TariffDescription(
    tariffType: TariffType,
    subscribeForSale: ProductDetails?,
    isPremiumScreen: Boolean = false
) {
    val density = LocalDensity.current
    var heightDescriptionText: Dp by remember { mutableStateOf(0.dp) }

    // Month has no trial text, so nothing is drawn inside the box for it.
    val trialText: Int? = remember(tariffType) {
        when (tariffType) {
            TariffType.Month -> null
            TariffType.Year -> R.string.trial_period_year
            TariffType.ThreeMonth -> R.string.trial_period_three_months
        }
    }

    // These defaults are shown until the effect sets real values, and they stay if the lookup
    // throws.
    var price by remember { mutableStateOf(BigDecimal(10)) }
    var currencyCode by remember { mutableStateOf("USD") }

    // The effect reruns when the product or tariff changes. Any exception is recorded to
    // Crashlytics and the previous price and currency remain.
    LaunchedEffect(subscribeForSale, tariffType) {
        try {
            val info = subscribeForSale.getSubscriptionInfo(tariffType.googlePurchaseName)
            currencyCode = info.currencyCode
            price = info.price
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    Box(
        modifier = Modifier.defaultMinSize(minHeight = heightDescriptionText),
        contentAlignment = Alignment.TopStart
    ) {
        trialText?.let { trialTextR ->
            val priceText = currencyFormatter(currencyCode).format(price)
            // The formatted price is the format argument of the chosen trial string.
            val textDescription = stringResource(trialTextR, priceText)

            Text(
                text = textDescription,
                modifier = Modifier.onGloballyPositioned {
                    // Converts the measured pixel height to dp, so 66 px at density 3 gives 22 dp
                    // for the box's minimum height.
                    heightDescriptionText = with(density) { it.size.height.toDp() }
                },
                color = if (!isPremiumScreen) DreamBookTheme.colors.white.copy(0.7f) else DreamBookTheme.colors.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}
