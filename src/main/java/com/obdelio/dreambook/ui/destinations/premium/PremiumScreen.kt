/*
 * Builds the premium subscription screen in Compose and connects it to PremiumViewModel and the
 * root navigator. The public PremiumScreen turns each navigation target into a plain lambda and
 * hands them, with the view model, to a private overload that lays out the page. The page switches
 * on model.premiumIsActive: when it is false it shows tariff choices and purchase buttons, and
 * otherwise it shows the current premium status. A purchase starts through model.buy with a Play
 * Billing ProductDetails. The alternative SBP path goes through an authorization bottom sheet
 * whose Boolean result comes back to this screen through resultRecipient.
 */
package com.obdelio.dreambook.ui.destinations.premium

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.billingclient.api.ProductDetails
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.ui.destinations.destinations.AuthorizationSBPBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.ContactsBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.PendingStatusPurchaseScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PrivacyPolicyScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.TermOfUseScreenDestination
import com.obdelio.dreambook.ui.destinations.premium.components.PremiumPrivilege
import com.obdelio.dreambook.ui.destinations.premium.components.TariffDescription
import com.obdelio.dreambook.ui.destinations.premium.components.Tariffs
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.formatters.dateFormatter
import com.obdelio.dreambook.utils.LocalActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Entry point registered in the root nav graph. The view model comes from Hilt by default, and
 * this function only wires navigation and nav results before it delegates all layout to the
 * private overload.
 */
@RootNavGraph
@Composable
fun PremiumScreen(
    viewModel: PremiumViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
    resultRecipient: ResultRecipient<AuthorizationSBPBottomSheetDestination, Boolean>
) {
    // This scope is tied to this composable's place in composition, so a coroutine launched from a
    // nav result is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Receives the Boolean result of AuthorizationSBPBottomSheetDestination. A cancelled sheet
    // does nothing, and any returned value (true or false alike) starts handleSubscriptionResult,
    // because the Boolean itself is not inspected here.
    resultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> Unit
            is NavResult.Value -> {
                // handleSubscriptionResult is called from a coroutine because the result callback
                // itself is not a suspend context.
                scope.launch { handleSubscriptionResult(viewModel, rootNavigator) }
            }
        }
    }
    // viewModel.subscriptionId is read inside the lambdas, so each destination gets the id current
    // at click time, not the one present at first composition.
    PremiumScreen(
        model = viewModel,
        popBackStack = { rootNavigator.popBackStack() },
        navigateToPrivacyPolicyScreen = { rootNavigator.navigate(PrivacyPolicyScreenDestination) },
        navigateToTermOfUseScreen = { rootNavigator.navigate(TermOfUseScreenDestination) },
        navigateToContactsBottomSheet = { rootNavigator.navigate(ContactsBottomSheetDestination) },
        navigateToAuthorizationSBPBottomSheet = {
            rootNavigator.navigate(
                AuthorizationSBPBottomSheetDestination(viewModel.subscriptionId)
            )
        },
        navigateToPendingStatusPurchaseScreen = {
            rootNavigator.navigate(
                PendingStatusPurchaseScreenDestination(viewModel.subscriptionId)
            )
        }
    )
}

@Composable
private fun PremiumScreen(
    model: PremiumViewModel,
    popBackStack: () -> Unit,
    navigateToPrivacyPolicyScreen: () -> Unit,
    navigateToTermOfUseScreen: () -> Unit,
    navigateToContactsBottomSheet: () -> Unit,
    navigateToAuthorizationSBPBottomSheet: () -> Unit,
    navigateToPendingStatusPurchaseScreen: () -> Unit
) {
    // Starts as null until subscribeForSaleFlows emits. Until then the tariff views get null
    // details and the main purchase button does nothing when tapped.
    val subscribeForSale = model.subscribeForSaleFlows.collectAsState(null)
    // The outer Box stacks the close button over the scrolling page. Its zIndex(1f) draws it above
    // the sibling Box, which has the default zIndex 0, so it stays visible and tappable while the
    // content scrolls beneath it.
    Box {
        CloseButton(
            onClick = popBackStack,
            modifier = Modifier
                .align(Alignment.TopStart)
        )
        // Modifier order matters here. navigationBarsPadding comes before background, so the
        // background stops above the navigation bar. statusBarsPadding comes after verticalScroll,
        // so the status-bar inset belongs to the scrolled content and moves with it.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .background(DreamBookTheme.colors.bg)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
        ) {
            Column(
                modifier = Modifier
                    .zIndex(2f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(54.dp))
                // A null premiumIsActive shows the non-premium header.
                PremiumHeader(premiumIsActive = model.premiumIsActive ?: false)
                Spacer(Modifier.height(24.dp))
                // Only an explicit false shows the purchase UI. Both true and null take the else
                // branch and show InfoAboutPremium.
                if (model.premiumIsActive == false) {
                    Tariffs(
                        tariffType = model.tariffType,
                        changeTariffType = model::changeTariffType,
                        details = subscribeForSale.value
                    )
                    Spacer(Modifier.height(16.dp))
                    TariffDescription(
                        tariffType = model.tariffType,
                        subscribeForSale = subscribeForSale.value,
                        isPremiumScreen = true
                    )
                    Spacer(Modifier.height(32.dp))
                    // The last three arguments are positional after named ones, so they must stay
                    // in the order of the SubscriptionsButtons parameters: SBP navigation,
                    // account, then pending-status navigation.
                    SubscriptionsButtons(
                        type = model.tariffType,
                        buy = model::buy,
                        subscribeForSale = subscribeForSale.value,
                        navigateToAuthorizationSBPBottomSheet,
                        model.account,
                        navigateToPendingStatusPurchaseScreen
                    )
                } else {
                    // endDateInMilli decides inside InfoAboutPremium whether a date line or a
                    // subscription-management button appears.
                    InfoAboutPremium(endDateInMilli = model.endDateInMilli)
                }
                Spacer(Modifier.height(32.dp))
                // Same null-to-false default as the header, so privileges render in their
                // non-premium form until premiumIsActive is true.
                PremiumPrivilege(model.premiumIsActive ?: false)
                Spacer(Modifier.height(32.dp))
                Contacts(navigateToContactsBottomSheet)
                Spacer(Modifier.height(32.dp))
                SubscriptionInfo(
                    navigateToTermOfUseScreen = navigateToTermOfUseScreen,
                    navigateToPrivacyPolicyScreen = navigateToPrivacyPolicyScreen
                )
                Spacer(Modifier.height(56.dp))
            }
        }
    }
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The modifier passed in from the caller supplies the TopStart alignment. statusBarsPadding
    // then keeps the icon below the status bar before the fixed 10dp offset is added.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .zIndex(1f)
            .statusBarsPadding()
            .padding(
                start = 10.dp,
                top = 10.dp
            )
    ) {
        closeIcon()
    }
}

@Composable
private fun PremiumHeader(premiumIsActive: Boolean) {
    // Keyed on premiumIsActive, so the string resource id is chosen again only when the premium
    // state flips.
    val stringHeader = remember(premiumIsActive) {
        return@remember if (premiumIsActive) {
            R.string.you_have_premium_version
        } else {
            R.string.get_premium_eng
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(7.dp))
        Icon(
            painter = painterResource(R.drawable.ic_moon),
            modifier = Modifier
                .size(44.dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(stringHeader),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = DreamBookTheme.colors.primary,
            fontSize = 29.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Center,
            lineHeight = 36.sp
        )
        // The thank-you line appears only for active premium, and the header column grows by this
        // spacer plus text.
        if (premiumIsActive) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(R.string.thank_you_for_support),
                color = DreamBookTheme.colors.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * Public so it can be reused outside this file. It renders the questions prompt and a pill-shaped
 * button whose only action is the given callback.
 */
@Composable
fun Contacts(navigateToContactsBottomSheet: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.have_questions_question),
            color = DreamBookTheme.colors.primary,
            fontSize = 22.sp,
            fontWeight = FontWeight(600),
            lineHeight = 25.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.write_we_will_be_happy_to_answer),
            color = DreamBookTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Remembered so that the ripple state survives recomposition of this column.
        val interactionSource = remember { MutableInteractionSource() }
        // clip comes before clickable, so the ripple is bounded to the rounded shape. A 100dp
        // corner radius rounds the ends fully for any button height up to 200dp.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(100.dp))
                .border(
                    width = 1.dp,
                    color = DreamBookTheme.colors.accent,
                    shape = RoundedCornerShape(100.dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true, color = DreamBookTheme.colors.accent),
                    onClick = { navigateToContactsBottomSheet() }
                )
        ) {
            Text(
                text = stringResource(R.string.contacts),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                color = DreamBookTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 20.sp
            )
        }
    }
}

@Composable
private fun SubscriptionInfo(
    navigateToTermOfUseScreen: () -> Unit,
    navigateToPrivacyPolicyScreen: () -> Unit
) {
    // A bordered card with the two legal links and a subscription description. The border uses
    // white at 20% alpha rather than a theme border color.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = DreamBookTheme.colors.white.copy(alpha = 0.2f),
                shape = RoundedCornerShape(14.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // indication = null turns off the ripple, so the underlined text stays plain while
            // still reacting to taps.
            Text(
                text = stringResource(R.string.term_of_use),
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { navigateToTermOfUseScreen() }
                ),
                color = DreamBookTheme.colors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textDecoration = TextDecoration.Underline,
                lineHeight = 17.sp
            )
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { navigateToPrivacyPolicyScreen() }
                ),
                color = DreamBookTheme.colors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textDecoration = TextDecoration.Underline,
                lineHeight = 17.sp
            )
            Spacer(modifier = Modifier.height(13.dp))
            Text(
                text = stringResource(R.string.subscribe_description),
                color = DreamBookTheme.colors.placeholder,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 19.sp
            )
        }
    }
}


/**
 * Holds the main purchase button and, for some locales and tariffs, a second SBP payment button.
 * The label, the purchase product name and the SBP visibility all derive from the tariff type.
 */
@Composable
private fun SubscriptionsButtons(
    type: TariffType,
    buy: (ProductDetails, Activity, String) -> Unit,
    subscribeForSale: ProductDetails?,
    navigateToAuthorizationSBPBottomSheet: () -> Unit,
    account: GoogleSignInAccount?,
    navigateToPendingStatusPurchaseScreen: () -> Unit
) {
    // The Activity comes from a project composition local and is passed to buy, which needs an
    // Activity.
    val activity = LocalActivity.current

    // Month maps to the subscribe label, and every other TariffType maps to try_free. A newly
    // added tariff type therefore gets the try_free label unless it is listed here.
    val textButton = remember(type) {
        return@remember when (type) {
            TariffType.Month -> {
                R.string.subscribe
            }

            else -> {
                R.string.try_free
            }
        }
    }

    // Remembered without keys, so the default locale is read once when this composable enters
    // composition and is not read again on recomposition.
    val isRussianLanguage = remember {
        return@remember Locale.getDefault().language == "ru"
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The 60dp minimum height combined with the 100dp corner radius gives a pill shape. The
        // accent background is applied after clip, so it fills only the clipped shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 60.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(DreamBookTheme.colors.accent)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    onClick = {
                        try {
                            // With null product details the click does nothing. Otherwise buy
                            // receives the details, the current activity and the tariff's
                            // googlePurchaseName as the product identifier string.
                            subscribeForSale?.run { buy(this, activity, type.googlePurchaseName) }
                        } catch (e: Exception) {
                            // Any exception thrown synchronously by buy is recorded to Crashlytics
                            // instead of crashing the app. The user sees no feedback in that case.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(textButton),
                color = DreamBookTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 20.sp
            )
        }
        // The SBP option needs both conditions. For example, a "ru" locale with the Month tariff
        // hides it, and a "ru" locale with any other tariff shows it.
        if (isRussianLanguage && type != TariffType.Month) {
            Spacer(Modifier.height(14.dp))
            SBPSubscription(
                navigateToAuthorizationSBPBottomSheet = navigateToAuthorizationSBPBottomSheet,
                account = account,
                navigateToPendingStatusPurchaseScreen = navigateToPendingStatusPurchaseScreen
            )
        }
    }
}

/**
 * A transparent, white-outlined pill button. What it opens depends only on whether a Google
 * account is present.
 */
@Composable
private fun SBPSubscription(
    navigateToAuthorizationSBPBottomSheet: () -> Unit,
    account: GoogleSignInAccount?,
    navigateToPendingStatusPurchaseScreen: () -> Unit
) {
    // Remembered so that the ripple state survives recomposition of this button.
    val interactionSource = remember { MutableInteractionSource() }
    // background(Color.Transparent) paints nothing, so only the white border and the ripple show.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .clip(RoundedCornerShape(100.dp))
            .border(
                width = 1.dp,
                color = DreamBookTheme.colors.white,
                shape = RoundedCornerShape(100.dp)
            )
            .background(Color.Transparent)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = {
                    if (account == null)
                        navigateToAuthorizationSBPBottomSheet()
                    else {
                        // With a signed-in account the authorization sheet is skipped and the
                        // pending-status screen opens directly. Both navigations pass the current
                        // subscriptionId from the caller's lambdas.
                        navigateToPendingStatusPurchaseScreen()
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.payment_through_SBP),
                color = DreamBookTheme.colors.white,
                style = DreamBookTheme.textStyles.bodySemiBold,
            )
            Spacer(Modifier.width(6.dp))
            Icon(
                painter = painterResource(R.drawable.ic_sbp_logo),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Shown when premiumIsActive is not false. It prints either the end date or, when no end date is
 * set, a button that opens the store's subscription page.
 */
@Composable
private fun InfoAboutPremium(endDateInMilli: Long) {

    val context = LocalContext.current
    // The intent is built once per composition and reused on every tap. It has no keys because its
    // URI is constant.
    val intent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions?hl=ru&gl=US")
        )
    }

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // A value of 0 is treated as "no end date" and shows the manage button instead. Any other
        // value, negative included, is formatted as a date.
        if (endDateInMilli != 0L) {
            // The epoch milliseconds are converted to a ZonedDateTime in the device's default zone
            // before formatting. The same instant can therefore show a different calendar day on
            // devices in different zones.
            val endDateAsString = dateFormatter.format(
                Instant.ofEpochMilli(endDateInMilli).atZone(ZoneId.systemDefault())
            )
            // The formatted date is inserted into the info_about_premium string resource as its
            // format argument.
            Text(
                text = stringResource(R.string.info_about_premium, endDateAsString),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = DreamBookTheme.colors.white.copy(alpha = 0.7f),
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            Spacer(Modifier.height(24.dp))
        } else {
            // Remembered so that the manage button keeps the same ripple state across
            // recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // Padding comes before fillMaxWidth, so the button is the full width minus 40dp on
            // each side. It uses the same 60dp minimum and 100dp corner pill shape as the purchase
            // buttons.
            Box(
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .defaultMinSize(minHeight = 60.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100.dp))
                    .border(
                        width = 1.dp,
                        color = DreamBookTheme.colors.accent,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = { context.startActivity(intent) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label uses theme text styles here rather than the explicit font sizes used
                // elsewhere in this file.
                Text(
                    text = stringResource(R.string.manage_subscribe),
                    color = DreamBookTheme.colors.white,
                    style = DreamBookTheme.textStyles.bodySemiBold
                )
            }
        }
    }
}
