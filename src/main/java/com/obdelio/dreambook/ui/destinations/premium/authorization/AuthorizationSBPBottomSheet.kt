/*
 * Shows a bottom sheet that asks the user to sign in with Google, with the tariff name and price
 * taken from the view model's inAppSubscription. The public destination wraps the private content.
 * It makes a back press hide the sheet, and it supplies a completion callback that sets a true
 * navigation result and then hides the sheet. The content starts sign-in through an AuthResult
 * launcher and hands the returned task to model.authorization. It then reacts to two view model
 * flags: authorizationIsMade runs the completion callback, and isNetworkConnectionError shows a
 * toast and then clears itself.
 */
package com.obdelio.dreambook.ui.destinations.premium.authorization

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.google.googleAuth.AuthResult
import com.obdelio.dreambook.application.premium.models.TariffType
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.formatters.currencyFormatter
import com.obdelio.dreambook.utils.LocalModalBottomSheetState
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passed as the launcher input each time the Google button is tapped.
 */
private const val signInRequestCode = 10001

@RootNavGraph
@Composable
fun AuthorizationSBPBottomSheet(
    model: AuthorizationSBPViewModel = hiltViewModel(),
    resultBackNavigator: ResultBackNavigator<Boolean>
) {
    val scope = rememberCoroutineScope()
    val state = LocalModalBottomSheetState.current

    // Intercepts system back so the sheet hides with its animation; no result is set on this path,
    // so the caller does not receive true.
    BackHandler {
        scope.launch {
            state.hide()
        }
    }

    AuthorizationSBPBottomSheet(
        model = model,
        resultBackStack = {
            scope.launch {
                // The result is set before hiding so it is already in place when the sheet closes;
                // hide suspends, which is why both run inside the launched coroutine.
                resultBackNavigator.setResult(true)
                state.hide()
            }
        }
    )
}

@Composable
private fun AuthorizationSBPBottomSheet(
    model: AuthorizationSBPViewModel,
    resultBackStack: () -> Unit
) {
    val context = LocalContext.current

    // The launcher is registered once for this composition; the sign-in outcome reaches the screen
    // only through the view model flags observed below.
    val authResultLauncher = rememberLauncherForActivityResult(
        contract = AuthResult(),
        onResult = { task ->
            model.authorization(task)
        }
    )

    // Keyed on the flag, so the effect reruns only when its value changes and acts only on true; a
    // value that stays true does not fire the callback twice.
    LaunchedEffect(key1 = model.authorizationIsMade) {
        if (model.authorizationIsMade) resultBackStack()
    }

    LaunchedEffect(key1 = model.isNetworkConnectionError) {
        if (model.isNetworkConnectionError) {
            Toast.makeText(
                context,
                context.getString(R.string.network_connection_error),
                Toast.LENGTH_SHORT
            ).show()

            // Clearing the flag lets a later error set it to true again, which changes the key and
            // shows the toast once more; without the reset, repeated errors would stay silent.
            delay(1000)
            model.changeNetworkConnectionErrorState(false)
        }
    }

    // Only an exact match with the ThreeMonth SBP name picks the three-month title; any other
    // name, or a null subscription, falls through to the one-year title.
    val textRes = remember(model.inAppSubscription) {
        if (model.inAppSubscription?.subscriptionName == TariffType.ThreeMonth.getSBPSubscribeName()) {
            R.string.premium_on_three_months
        } else {
            R.string.premium_on_one_year
        }
    }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .background(DreamBookTheme.colors.card),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))

        Text(
            text = stringResource(id = textRes),
            style = DreamBookTheme.textStyles.BShead,
            color = DreamBookTheme.colors.primary
        )

        // With no subscription, the currency falls back to the US locale's code, USD, and the
        // price falls back to zero, so a zero amount is passed to currencyFormatter in that case.
        val currencyCode = model.inAppSubscription?.currencyCode
            ?: run { Currency.getInstance(Locale.US).currencyCode }

        val balanceText = currencyFormatter(currencyCode).format(model.inAppSubscription?.price ?: BigDecimal(0))
        Text(
            text = balanceText,
            style = DreamBookTheme.textStyles.bodySemiBold,
            color = DreamBookTheme.colors.primary
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(id = R.string.description_for_sbp_autorization),
            modifier = Modifier
                .padding(horizontal = 20.dp),
            color = DreamBookTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(Modifier.height(40.dp))

        AuthorizationButton(
            openGoogleAlertDialog = {
                authResultLauncher.launch(signInRequestCode)
            }
        )

        Spacer(Modifier.height(32.dp))
    }
}

@Composable
private fun AuthorizationButton(
    openGoogleAlertDialog: () -> Unit
) {
    // Remembered so the ripple's interaction state survives recomposition.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    // The clip comes before background and clickable so both the fill and the ripple follow the
    // rounded shape; a 100.dp radius is more than half of the 60.dp minimum height, which gives
    // the button a pill outline.
    Box(
        modifier = Modifier
            .padding(
                horizontal = 40.dp
            )
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .clip(shape = RoundedCornerShape(100.dp))
            .background(DreamBookTheme.colors.accent)
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = ripple(color = DreamBookTheme.colors.white),
                onClick = {
                    openGoogleAlertDialog.invoke()
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The adjacent text already labels the button, so the icon has no description; the
            // Unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_google),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Spacer(Modifier.width(6.dp))

            Text(
                text = stringResource(id = R.string.continue_with_google),
                color = DreamBookTheme.colors.white,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 20.sp
            )
        }
    }
}
