/*
 * Shows the premium onboarding paywall and decides whether to skip it. The public destination
 * waits for the view model's premium flag and onboarding state, sends the user to the sections
 * screen when premium is active or onboarding reports no premium, and otherwise reveals the
 * content after a short pause. The private overload lays out the tariff picker, purchase button,
 * description and legal links. These all share one collected product-details value and the model's
 * current tariff type, and purchases go through the model's buy method.
 */
package com.obdelio.dreambook.ui.destinations.premium.premiumOnboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.billingclient.api.ProductDetails
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.ui.components.TopAppBar
import com.obdelio.dreambook.ui.components.TopAppBarDefaults
import com.obdelio.dreambook.ui.destinations.destinations.OnboardingScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PrivacyPolicyScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.SectionsScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.TermOfUseScreenDestination
import com.obdelio.dreambook.ui.destinations.premium.PremiumViewModel
import com.obdelio.dreambook.ui.destinations.premium.components.TariffDescription
import com.obdelio.dreambook.ui.destinations.premium.components.Tariffs
import com.obdelio.dreambook.ui.destinations.premium.premiumOnboarding.components.PremiumInfo
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.utils.LocalActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ramcosta.composedestinations.annotation.Destination
import kotlinx.coroutines.delay

@Destination
@RootNavGraph
@Composable
fun PremiumOnboardingScreen(
    model: PremiumViewModel = hiltViewModel(),
    rootNavigator: RootNavigator
) {
    // Kept with rememberSaveable so that once the content has been revealed, it stays visible
    // after a configuration change instead of waiting through the delay again.
    var initializeScreen by rememberSaveable { mutableStateOf(false) }

    // The effect restarts whenever either key differs from the last composition, which cancels any
    // pending delay. The redirect check and the reveal check therefore always run against the
    // latest pair of values.
    LaunchedEffect(
        model.premiumIsActive, model.onboardingState
    ) {
        // A null flag counts as not active here. The redirect then depends only on onboarding
        // state, and it fires only when that state is non-null and its premium field is false.
        if (model.premiumIsActive != true) {
            if (model.onboardingState?.premium == false) {
                // Popping up to and including the onboarding route removes it from the back stack,
                // so Back from sections cannot return to this flow.
                rootNavigator.navigate(SectionsScreenDestination) {
                    popUpTo(OnboardingScreenDestination.route) {
                        inclusive = true
                    }
                }
            }
        } else {
            rootNavigator.navigate(SectionsScreenDestination) {
                popUpTo(OnboardingScreenDestination.route) {
                    inclusive = true
                }
            }
        }

        // The reveal requires both values to be non-null. With premiumIsActive=false and
        // onboardingState.premium=true, nothing navigates and the content appears after 300 ms.
        // With either value still null, the effect waits for the next key change.
        delay(300)
        if (model.premiumIsActive != null && model.onboardingState != null) {
            initializeScreen = true
        }
    }

    if (initializeScreen) {
        // Each callback is remembered keyed on rootNavigator, so children receive the same lambda
        // instance across recompositions while the navigator is unchanged.
        val navigateToSectionScreen: () -> Unit = remember(rootNavigator) {
            { rootNavigator.navigate(SectionsScreenDestination()) }
        }

        val navigateToTermOfUse: () -> Unit = remember(rootNavigator) {
            { rootNavigator.navigate(TermOfUseScreenDestination) }
        }

        val navigateToPrivacyPolicy: () -> Unit = remember(rootNavigator) {
            { rootNavigator.navigate(PrivacyPolicyScreenDestination) }
        }

        PremiumOnboardingScreen(
            model = model,
            navigateToSectionScreen = navigateToSectionScreen,
            navigateToTermOfUse = navigateToTermOfUse,
            navigateToPrivacyPolicy = navigateToPrivacyPolicy
        )
    }
}

@Composable
private fun PremiumOnboardingScreen(
    model: PremiumViewModel,
    navigateToSectionScreen: () -> Unit,
    navigateToTermOfUse: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit
) {
    // On screens narrower than 375 dp, the 32 dp gap below the info block is dropped to save
    // vertical space.
    val smallScreen = LocalConfiguration.current.screenWidthDp.dp < 375.dp
    // Starts as null until the flow emits. Tariffs, the button and the description all receive
    // this same value, so they update together once product details arrive.
    val subscribeForSale by model.subscribeForSaleFlows.collectAsState(initial = null)

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF170E45))
            .navigationBarsPadding()
            .statusBarsPadding(),
        topBar = { TopAppBar(navigateToSectionScreen) },
        backgroundColor = Color.Transparent
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PremiumInfo()

            if (!smallScreen) {
                Spacer(modifier = Modifier.height(32.dp))
            }

            // The tariff choice lives in the model: the picker writes it through changeTariffType,
            // and the button and description below read the same model.tariffType.
            Tariffs(
                tariffType = model.tariffType,
                changeTariffType = model::changeTariffType,
                details = subscribeForSale
            )

            Spacer(modifier = Modifier.height(20.dp))

            PremiumButton(
                type = model.tariffType,
                buy = model::buy,
                details = subscribeForSale
            )

            Spacer(modifier = Modifier.height(16.dp))

            TariffDescription(
                tariffType = model.tariffType,
                subscribeForSale = subscribeForSale,
                isPremiumScreen = false
            )

            Spacer(modifier = Modifier.height(16.dp))

            Info(navigateToTermOfUse, navigateToPrivacyPolicy)
        }
    }
}

@Composable
private fun TopAppBar(navigateToSectionScreen: () -> Unit) {
    // The navigation icon receives the bar's modifier and applies it to both the button and the
    // image inside it.
    TopAppBar(
        navigationIcon = { modifier ->
            IconButton(
                onClick = navigateToSectionScreen,
                modifier = modifier.padding(
                    start = TopAppBarDefaults.defaultButtonHorizontalPaddingValues
                )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close_icon_desc),
                    modifier = modifier,
                    colorFilter = ColorFilter.tint(DreamBookTheme.colors.white)
                )
            }
        }
    )
}

@Composable
private fun PremiumButton(
    type: TariffType,
    buy: (
        productDetails: ProductDetails,
        activity: Activity,
        productId: String
    ) -> Unit,
    details: ProductDetails?
) {
    val activity = LocalActivity.current
    // Only the monthly tariff shows the subscribe label; every other tariff type shows the
    // free-trial label. The choice is recomputed only when the type changes.
    val textRes = remember(type) {
        when (type) {
            TariffType.Month -> {
                R.string.subscribe
            }

            else -> R.string.try_free
        }
    }

    // One interaction source is remembered for the button, so ripple state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .padding(horizontal = 36.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(DreamBookTheme.colors.accent)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = {
                    try {
                        // Taps do nothing while product details are still null. The tariff's
                        // googlePurchaseName is passed as the product id alongside the current
                        // activity.
                        details?.let { buy(details, activity, type.googlePurchaseName) }
                    } catch (e: Exception) {
                        // Any exception thrown by the purchase call is reported to Crashlytics
                        // instead of propagating out of the click handler.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(textRes),
            color = DreamBookTheme.colors.primary,
            fontSize = 17.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight(600)
        )
    }
}

@Composable
private fun Info(
    navigateToTermOfUse: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
) {
    val context = LocalContext.current
    // The view intent is built once per composition of this row and reused for every tap on the
    // restore item.
    val intent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions?hl=ru&gl=US")
        )
    }

    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(26.dp)
    ) {
        // The three items are spaced 26 dp apart: privacy policy, terms of use, then restore.
        InfoItem(
            text = R.string.privacy_policy_eng,
            onClick = navigateToPrivacyPolicy
        )
        InfoItem(
            text = R.string.term_of_use_eng,
            onClick = navigateToTermOfUse
        )
        InfoItem(
            text = R.string.restore,
            onClick = {
                try {
                    // startActivity throws if no app can handle the view intent. That exception is
                    // caught and reported instead of crashing the screen.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        )
    }
}

@Composable
private fun InfoItem(
    text: Int,
    onClick: () -> Unit
) {
    // Text is shown at half-opacity white. Passing a null indication gives no ripple on tap, and
    // the interaction source is remembered per item.
    Text(
        text = stringResource(text),
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        color = DreamBookTheme.colors.white.copy(alpha = 0.5f),
        fontSize = 12.sp,
        lineHeight = 14.sp,
        fontWeight = FontWeight(400)
    )
}
