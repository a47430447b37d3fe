/*
 * Renders the premium screen's three subscription choices (one month, three months, one year) as
 * side-by-side cards, with prices read from Play Billing product details. Tariffs keeps the
 * prices, the currency and the discount in remembered Compose state. It fills them inside a
 * LaunchedEffect keyed on the details and passes them down to DefaultTariffBox, which draws each
 * card. The caller owns the selection: a tap only calls changeTariffType, and the new tariffType
 * coming back in drives the animated weights, heights and text sizes. While the currency code is
 * empty, every card shows a spinner instead of prices.
 */
package com.obdelio.dreambook.ui.destinations.premium.components

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.text.HtmlCompat
import com.android.billingclient.api.ProductDetails
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.premium.getSubscriptionInfo
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.formatters.currencyFormatter
import com.obdelio.dreambook.ui.utils.formatters.formatAsMonthWordEnding
import com.obdelio.dreambook.ui.utils.formatters.numberFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Stateless about the selection: tariffType is read only to style the cards, and the only way to
 * change it is the changeTariffType callback.
 */
@Composable
fun Tariffs(tariffType: TariffType, changeTariffType: (TariffType) -> Unit, details: ProductDetails?) {
    // Every price starts at zero and is overwritten once the billing lookup runs. Being
    // remembered, the prices survive recomposition but are reset if this composable leaves the
    // composition.
    val monthSubscribePrice: MutableState<BigDecimal> = remember { mutableStateOf(BigDecimal(0)) }
    val yearSubscribePrice: MutableState<BigDecimal> = remember { mutableStateOf(BigDecimal(0)) }
    val monthPriceInYearlySubscribe: MutableState<BigDecimal> = remember { mutableStateOf(BigDecimal(0)) }
    val threeMonthSubscribePrice: MutableState<BigDecimal> = remember { mutableStateOf(BigDecimal(0)) }
    val monthPriceInThreeMonthlySubscribe: MutableState<BigDecimal> = remember { mutableStateOf(BigDecimal(0)) }

    val percent: MutableState<BigDecimal> = remember { mutableStateOf(BigDecimal(0)) }

    // Stays empty until the whole lookup succeeds; DefaultTariffBox treats an empty code as still
    // loading.
    val currencyCode: MutableState<String> = remember { mutableStateOf("") }

    val trialIsActive: MutableState<Boolean> = remember { mutableStateOf(true) }

    // Runs again whenever details changes, cancelling any earlier run; recompositions with the
    // same details do not repeat it.
    LaunchedEffect(details) {
        try {
            // Any lookup here may throw. The catch below records the error, and any state values
            // already assigned before the throw are kept.
            val monthSubscribeInfo = details.getSubscriptionInfo(TariffType.Month.googlePurchaseName)
            monthSubscribePrice.value = monthSubscribeInfo.price

            val yearSubscribeInfo = details.getSubscriptionInfo(TariffType.Year.googlePurchaseName)
            yearSubscribePrice.value = yearSubscribeInfo.price
            // Rounded to two decimals with HALF_DOWN. For example, a yearly price of 35.99 gives
            // 35.99 / 12 = 2.9991…, shown as 3.00 per month.
            monthPriceInYearlySubscribe.value = yearSubscribePrice.value.divide(BigDecimal(12), 2, RoundingMode.HALF_DOWN)

            val threeMonthSubscribeInfo = details.getSubscriptionInfo(TariffType.ThreeMonth.googlePurchaseName)
            threeMonthSubscribePrice.value = threeMonthSubscribeInfo.price
            // For example, a three-month price of 11.99 gives 11.99 / 3 = 3.9966…, which rounds to
            // 4.00.
            monthPriceInThreeMonthlySubscribe.value = threeMonthSubscribePrice.value.divide(BigDecimal(3), 2, RoundingMode.HALF_DOWN)

            // Guards the division below against the untouched zero default. The check uses
            // BigDecimal.equals, so it matches the initial BigDecimal(0).
            if (monthSubscribePrice.value != BigDecimal.ZERO) {
                // Discount of the three-month plan against paying monthly, rounded to a whole
                // percent. With a monthly price of 4.99 and 4.00 per month: 400.00 / 4.99 = 80.16,
                // rounded to 80, so the percent is 100 - 80 = 20.
                percent.value = BigDecimal(100).minus(monthPriceInThreeMonthlySubscribe.value.multiply(BigDecimal(100)).divide(monthSubscribePrice.value, 0, RoundingMode.HALF_DOWN))
            }

            // Assigned only after all three lookups succeed, so if any of them throws the code
            // stays empty and the cards keep their spinners. The monthly product's currency is
            // used for all three cards.
            currencyCode.value = monthSubscribeInfo.currencyCode

            trialIsActive.value = monthSubscribeInfo.hasFreeTrial
        } catch (e: Exception) {
            // Errors are reported to Crashlytics instead of crashing the screen, leaving whatever
            // partial state was reached.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // The selected card gets weight 1 and the others 0.8, so the chosen card takes a larger share
    // of the row; a change of selection animates between the two.
    val monthWeight by animateFloatAsState(targetValue = if (tariffType != TariffType.Month) 0.8f else 1f)
    val threeMonthWeight by animateFloatAsState(targetValue = if (tariffType != TariffType.ThreeMonth) 0.8f else 1f)
    // The wrapper grows from 142dp to 156dp when the three-month plan is selected, so the card
    // inside can grow while the badge still sits on its top edge.
    val threeMonthBoxHeight by animateDpAsState(targetValue = if (tariffType != TariffType.ThreeMonth) 142.dp else 156.dp)
    val yearWeight by animateFloatAsState(targetValue = if (tariffType != TariffType.Year) 0.8f else 1f)
    // Insets the discount badge 14dp on each side when the three-month plan is selected and 4dp
    // otherwise.
    val threeMonthMarketingBoxHorizonalPadding by animateDpAsState(targetValue = if (tariffType != TariffType.ThreeMonth) 4.dp else 14.dp)

    val accent = DreamBookTheme.colors.accent
    val placeholder = DreamBookTheme.colors.placeholder

    // Keyed on tariffType, so the badge becomes the accent color only while the three-month plan
    // is selected.
    val headerColor = remember(tariffType) {
        if (tariffType == TariffType.ThreeMonth) accent else placeholder
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed at 156dp, the largest height the three-month wrapper animates to, so the row
        // itself does not change height when the selection changes.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(156.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultTariffBox(
                modifier = Modifier.weight(monthWeight),
                typeTextCount = 1,
                isActive = tariffType == TariffType.Month,
                changeTariffType = { changeTariffType(TariffType.Month) },
                typeName = formatAsMonthWordEnding(1).lowercase(),
                premiumPrice = monthSubscribePrice.value,
                currencyCode = currencyCode.value
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Stacks the discount badge over the three-month card so that the badge straddles the
            // card's top edge.
            Box(
                modifier = Modifier
                    .height(threeMonthBoxHeight)
                    .weight(threeMonthWeight),
                contentAlignment = Alignment.TopStart
            ) {
                // The badge is left out while the percent is zero. This happens while loading,
                // when the monthly price is zero, or when the per-month prices round to no
                // discount.
                if (percent.value != BigDecimal.ZERO) {
                    // Drawn above the card because of zIndex. With the 156dp wrapper and a centred
                    // 138dp card, the card starts 9dp down, so a 24dp badge overlaps it by 15dp.
                    // When the plan is not selected, the wrapper is 142dp and the card 114dp, so
                    // the overlap is 10dp.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .zIndex(1f)
                            .padding(horizontal = threeMonthMarketingBoxHorizonalPadding)
                            .defaultMinSize(minHeight = 24.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(19.dp))
                            .background(headerColor),
                        contentAlignment = Alignment.Center
                    ) {
                        val annotatedString = AnnotatedString.Builder().apply {
                            // The discount string resource is formatted with the localized percent
                            // and then parsed as HTML, so its markup marks which part gets
                            // emphasis.
                            val spannedBookmark = HtmlCompat.fromHtml(
                                stringResource(
                                    R.string.discount, numberFormatter(percent.value).format(percent.value)
                                ),
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )

                            // Only the plain characters are appended. The spans are re-applied
                            // below by offset, and those offsets stay valid because toString keeps
                            // the same characters in the same order.
                            append(spannedBookmark.toString())

                            spannedBookmark.getSpans(0, spannedBookmark.length, StyleSpan::class.java).forEach { span: StyleSpan ->
                                val style: SpanStyle = when (span.style) {
                                    // Bold spans from the HTML are turned into a 15sp size instead
                                    // of a weight; the weight for the whole text comes from the
                                    // Text below.
                                    Typeface.BOLD -> {
                                        SpanStyle(
                                            fontSize = 15.sp
                                        )
                                    }
                                    else -> {
                                        // Other style spans, such as italic, get an empty style
                                        // and change nothing visually.
                                        SpanStyle()
                                    }
                                }
                                addStyle(
                                    style = style,
                                    start = spannedBookmark.getSpanStart(span),
                                    end = spannedBookmark.getSpanEnd(span)
                                )
                            }

                        }.toAnnotatedString()

                        // A single line with ellipsis, so a long translation is cut off rather
                        // than growing the badge.
                        Text(
                            text = annotatedString,
                            color = DreamBookTheme.colors.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(600),
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // Centred in the wrapper, so the badge aligned to the top overlaps the card's
                // upper edge.
                DefaultTariffBox(
                    modifier = Modifier.align(Alignment.Center),
                    typeTextCount = 3,
                    isActive = tariffType == TariffType.ThreeMonth,
                    changeTariffType = { changeTariffType(TariffType.ThreeMonth) },
                    typeName = formatAsMonthWordEnding(3).lowercase(),
                    premiumPrice = threeMonthSubscribePrice.value,
                    currencyCode = currencyCode.value,
                    monthPremiumPrice = monthPriceInThreeMonthlySubscribe.value
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // Uses the year string resource as its label and shows the derived per-month price
            // under the total.
            DefaultTariffBox(
                modifier = Modifier.weight(yearWeight),
                typeTextCount = 1,
                isActive = tariffType == TariffType.Year,
                changeTariffType = { changeTariffType(TariffType.Year) },
                typeName = stringResource(id = R.string.year).lowercase(),
                premiumPrice = yearSubscribePrice.value,
                currencyCode = currencyCode.value,
                monthPremiumPrice = monthPriceInYearlySubscribe.value
            )
        }
    }
}

/**
 * Draws one selectable tariff card. Its colors, border, height and text sizes all switch on
 * isActive, and it shows a spinner until a currency code is available.
 */
@Composable
private fun DefaultTariffBox(
    modifier: Modifier = Modifier,
    typeTextCount: Int,
    isActive: Boolean,
    changeTariffType: () -> Unit,
    typeName: String,
    premiumPrice: BigDecimal,
    currencyCode: String,
    monthPremiumPrice: BigDecimal? = null
) {
    val accent = DreamBookTheme.colors.accent
    val divider = DreamBookTheme.colors.divider

    // An inactive card gets a 1dp divider-colored border; an active card gets a 3dp accent border.
    val (borderColor: Color, borderSize: Dp) = remember(isActive) {
        if (!isActive) divider to 1.dp else accent to 3.dp
    }

    // Inactive text is drawn at 30% white, and active text fully white.
    val defaultTariffBoxColor: Color = remember(isActive) { if (!isActive) Color.White.copy(alpha = 0.3f) else Color.White }

    val messageColor: Color = remember(isActive) { Color.White.copy(alpha = if (!isActive) 0.3f else 0.7f) }

    // The two heights, 138dp and 114dp, both fit inside the 156dp row and the wrapper around the
    // three-month card.
    val tariffBoxHeight: Dp by animateDpAsState(targetValue = if (!isActive) 114.dp else 138.dp)

    val textTariffCountSize: Float by animateFloatAsState(targetValue = if (!isActive) 32f else 38f)
    val textTariffTypeSize: Float by animateFloatAsState(targetValue = if (!isActive) 14f else 16f)
    val textMonthlyPriceSize: Float by animateFloatAsState(targetValue = if (!isActive) 13f else 14f)
    val textPriceSize: Float by animateFloatAsState(targetValue = if (!isActive) 17f else 20f)

    // Remembered so that clickable keeps the same interaction source; with indication = null, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The card is clipped before the border is drawn, so both use the same 18dp rounded shape.
    Box(
        modifier = modifier
            .height(tariffBoxHeight)
            .clip(RoundedCornerShape(18.dp))
            .border(borderSize, borderColor, RoundedCornerShape(18.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = changeTariffType),
        contentAlignment = Alignment.TopStart
    ) {
        // Prices are still loading until the currency code is known
        if (currencyCode.isEmpty()) {
            // Centres a small spinner in the card for as long as no currency code has arrived.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    color = DreamBookTheme.colors.primary,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    strokeWidth = 2.dp
                )
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = typeTextCount.toString(),
                    color = defaultTariffBoxColor,
                    fontSize = textTariffCountSize.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = textTariffCountSize.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                Text(
                    text = typeName.lowercase(),
                    color = defaultTariffBoxColor,
                    fontSize = textTariffTypeSize.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 16.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                // Takes up the free height so that the prices sit at the bottom of the card and
                // the count and name stay at the top.
                Spacer(modifier = Modifier.weight(1f))
                // Formatted with the formatter built for the product's currency code.
                val premiumFormatted = currencyFormatter(currencyCode).format(premiumPrice)
                Text(
                    text = premiumFormatted,
                    color = defaultTariffBoxColor,
                    fontSize = textPriceSize.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The monthly card passes no monthPremiumPrice, so only the three-month and yearly
                // cards show a per-month line.
                if (monthPremiumPrice != null) {
                    Spacer(modifier = Modifier.height(3.dp))
                    val monthPriceFormatted = currencyFormatter(currencyCode).format(monthPremiumPrice)
                    Text(
                        text = stringResource(R.string.price_in_month, monthPriceFormatted, stringResource(id = R.string.month_1).lowercase()),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = messageColor,
                        fontSize = textMonthlyPriceSize.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // Bottom margin, kept outside the weighted spacer so the price text never touches
                // the card's edge.
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
    }
}
