/*
 * Shows the waiting state of a purchase that still needs confirmation in an outside app, and
 * leaves the screen once the view model reports an end state. The public composable gets its
 * PendingStatusPurchaseViewModel from Hilt and turns the RootNavigator into a plain popBackStack
 * lambda for the private overload, which builds the UI. Two effects there read the model: one
 * opens the confirmation URL with an ACTION_VIEW intent, and the other pops back on CONFIRMED or
 * CANCELED. The model's error value feeds the snackbars, and their callback writes the change back
 * through onErrorChange.
 */
package com.obdelio.dreambook.ui.destinations.premium.pendingStatusPurchase

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.core.models.PurchaseStatus
import com.obdelio.dreambook.ui.components.NetworkConnectionErrorSnackBar
import com.obdelio.dreambook.ui.components.ServerErrorSnackBar
import com.obdelio.dreambook.ui.components.TopAppBar
import com.obdelio.dreambook.ui.components.TopAppBarDefaults
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.google.accompanist.insets.ui.Scaffold

/**
 * Navigation entry point; the private overload below receives only the popBackStack lambda, not
 * the navigator itself.
 */
@RootNavGraph
@Composable
fun PendingStatusPurchaseScreen(
    model: PendingStatusPurchaseViewModel = hiltViewModel(),
    rootNavigator: RootNavigator
) {
    PendingStatusPurchaseScreen(
        model = model,
        popBackStack = { rootNavigator.popBackStack() }
    )
}

@Composable
private fun PendingStatusPurchaseScreen(
    model: PendingStatusPurchaseViewModel,
    popBackStack: () -> Unit
) {
    val context = LocalContext.current

    // Keyed on the URL, so the intent fires once for each new URL value rather than on every
    // recomposition; an empty URL is skipped, so nothing opens until the model supplies one.
    LaunchedEffect(model.confirmationUrl) {
        if (model.confirmationUrl.isNotEmpty()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(model.confirmationUrl)).also { intent ->
                context.startActivity(intent)
            }
        }
    }

    // Restarts only when the status value changes; both CONFIRMED and CANCELED leave the screen
    // the same way, and any other status keeps it open.
    LaunchedEffect(model.purchaseStatus) {
        if (model.purchaseStatus == PurchaseStatus.CONFIRMED) {
            popBackStack()
        } else if (model.purchaseStatus == PurchaseStatus.CANCELED) {
            popBackStack()
        }
    }

    // The snackbar slot takes a full-size, zIndex 3 modifier so the error bars draw above the
    // screen content.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = { TopAppBar(popBackStack) },
        snackbarHost = { ErrorSnackBars(model.error, model::onErrorChange, Modifier.zIndex(3f).fillMaxSize()) },
        backgroundColor = DreamBookTheme.colors.bg
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = BiasAlignment(0f, -0.45f)) {
            // The surrounding BiasAlignment(0f, -0.45f) centers the column horizontally and lifts
            // it above center; with 400dp of free vertical space the top offset is 400 / 2 × (1 −
            // 0.45) = 110dp.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CoinAnimation()
                // Fixed gaps of 12dp and 24dp separate the animation, the instruction text and the
                // cancel button.
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.end_pay_in_bank_application),
                    modifier = Modifier.padding(horizontal = 30.dp),
                    color = DreamBookTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = DreamBookTheme.textStyles.body
                )
                Spacer(Modifier.height(24.dp))
                // This button only pops the back stack. It does not report the cancel to the
                // model.
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(100.dp)).background(DreamBookTheme.colors.accent.copy(0.2f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = { popBackStack() }
                        )
                ) {
                    // FontWeight(600) sets a semibold weight on a copy of the theme's BStext
                    // style, leaving the shared style unchanged.
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier.padding(horizontal = 34.dp, vertical = 18.dp),
                        color = DreamBookTheme.colors.accent,
                        style = DreamBookTheme.textStyles.BStext.copy(fontWeight = FontWeight(600))
                    )
                }
            }
        }
    }
}

/**
 * The inner call passes navigationIcon, a parameter this private overload lacks, so it resolves to
 * the imported TopAppBar component rather than recursing.
 */
@Composable
private fun TopAppBar(popBackStack: () -> Unit) {
    TopAppBar(
        navigationIcon = { modifier ->
            IconButton(
                onClick = popBackStack,
                modifier = modifier.padding(start = TopAppBarDefaults.defaultButtonHorizontalPaddingValues)
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = "Back",
                    tint = DreamBookTheme.colors.primary
                )
            }
        }
    )
}

@Composable
private fun CoinAnimation() {
    // The composition loads from the raw resource in the background, so the first frames can run
    // before it is ready.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.coin))

    Box(
        modifier = Modifier.size(220.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Until loading succeeds, and also if it fails, only the caption below is drawn in the
        // 220dp box.
        if (composition.isSuccess) {
            // IterateForever loops the coin animation for as long as this composable stays in the
            // tree.
            val progress by animateLottieCompositionAsState(composition.value, iterations = LottieConstants.IterateForever)
            LottieAnimation(composition = composition.value, progress = progress,
                modifier = Modifier.size(220.dp).align(Alignment.Center), enableMergePaths = true)
        }
        // Aligned to the bottom of the same 220dp box, so the caption overlaps the lower edge of
        // the animation instead of sitting under it.
        Text(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = stringResource(R.string.waiting_pay),
            color = DreamBookTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = DreamBookTheme.textStyles.BShead
        )
    }
}

/**
 * Both snackbars are composed on every pass with the same error value and callback, each shifted
 * 48dp down from the top of the full-size area it is given.
 */
@Composable
private fun ErrorSnackBars(
    type: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier
) {
    NetworkConnectionErrorSnackBar(error = type, onErrorChange = onErrorChange,
        modifier = modifier.padding(top = 48.dp))
    ServerErrorSnackBar(error = type, onErrorChange = onErrorChange,
        modifier = modifier.padding(top = 48.dp))
}
