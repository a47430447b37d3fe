/*
 * Renders a bottom sheet that either starts an account sign-in or offers sign-out, depending on
 * whether the view model holds an account. The public entry routes both the back press and
 * dismissal to hiding the shared modal sheet state in a coroutine. The private overload registers
 * an activity-result launcher whose result goes to model.authorization. Two keyed effects then
 * react to view model flags: a completed authorization hides the sheet after half a second, and a
 * network error shows a toast before the flag is reset.
 */
package com.obdelio.dreambook.ui.destinations.settingsSection.authorization

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.google.googleAuth.AuthResult
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.utils.LocalModalBottomSheetState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passed as the input of the AuthResult contract when the sign-in button is pressed; the launcher,
 * not this value, carries the result back to onResult.
 */
private const val signInRequestCode = 10001

/**
 * Public entry that resolves the view model through Hilt. Closing is done by hiding the sheet
 * state from the composition local, not by navigating, and the hide runs inside a launched
 * coroutine from the remembered scope.
 */
@RootNavGraph
@Composable
fun AuthorizationBottomSheet(
    model: AuthorizationViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val sheetState = LocalModalBottomSheetState.current

    // Intercepts system back so it animates the sheet closed instead of taking the default back
    // action.
    BackHandler { scope.launch { sheetState.hide() } }

    AuthorizationBottomSheet(
        model = model,
        popBackStack = { scope.launch { sheetState.hide() } }
    )
}

@Composable
private fun AuthorizationBottomSheet(
    model: AuthorizationViewModel,
    popBackStack: () -> Unit
) {
    val context = LocalContext.current
    // Registered during composition so the launcher survives recomposition; every result is
    // forwarded to model.authorization unchecked, leaving success or failure handling to the view
    // model.
    val authResultLauncher = rememberLauncherForActivityResult(
        contract = AuthResult(),
        onResult = { task -> model.authorization(task) }
    )

    // Restarts each time authorizationIsMade changes and cancels any pending run. The flag is
    // re-read after the delay because the effect also runs on first composition, when it may still
    // be false. For example, a change to true waits 500 ms and then hides the sheet.
    LaunchedEffect(model.authorizationIsMade) {
        delay(500)
        if (model.authorizationIsMade) popBackStack()
    }

    // A keyed effect only fires again when its key changes, so the flag is set back to false after
    // 1000 ms. Without that reset, a second error would leave the key true and show no toast. The
    // reset also restarts this effect with false, which does nothing.
    LaunchedEffect(model.isNetworkConnectionError) {
        if (model.isNetworkConnectionError) {
            Toast.makeText(
                context,
                context.getString(R.string.network_connection_error),
                Toast.LENGTH_SHORT
            ).show()
            delay(1000)
            model.changeNetworkConnectionErrorState(false)
        }
    }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .background(DreamBookTheme.colors.card),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A non-null account shows only the sign-out row; null shows the sign-in prompt.
        if (model.account != null) {
            Spacer(Modifier.height(8.dp))
            // Remembered so press and ripple state persist across recompositions of the row.
            val source = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = source,
                        indication = ripple(
                            bounded = true
                        ),
                        onClick = { model.signOutGoogleAccount() }
                    )
                    .padding(horizontal = 20.dp, vertical = 22.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_log_out),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.log_out_from_account),
                    color = DreamBookTheme.colors.primary,
                    style = DreamBookTheme.textStyles.body
                )
            }
        } else {
            Spacer(Modifier.height(32.dp))
            Image(
                painter = painterResource(R.drawable.img_cloud),
                contentDescription = null
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.authorization_in_dream_book),
                color = DreamBookTheme.colors.primary,
                style = DreamBookTheme.textStyles.BShead
            )
            Spacer(Modifier.height(40.dp))
            // Pressing the button launches the contract with the request code; the outcome arrives
            // asynchronously through the launcher's onResult, not here.
            AuthorizationButton(
                openGoogleAlertDialog = {
                    authResultLauncher.launch(signInRequestCode)
                }
            )
        }
        // Bottom spacing shared by both branches.
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Pill-shaped action button. Modifier order matters: the padding first leaves a 40 dp outer
 * margin, and clipping before the background and clickable keeps both the fill and the ripple
 * inside the rounded shape.
 */
@Composable
private fun AuthorizationButton(
    openGoogleAlertDialog: () -> Unit
) {
    val source = remember { MutableInteractionSource() }
    val indication = ripple(
        bounded = true,
        color = DreamBookTheme.colors.white
    )
    Box(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(DreamBookTheme.colors.accent)
            .clickable(
                interactionSource = source,
                indication = indication,
                onClick = openGoogleAlertDialog
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified leaves the icon's own colors untinted.
            Icon(
                painter = painterResource(R.drawable.ic_google),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.enter_with_google),
                color = DreamBookTheme.colors.white,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 20.sp
            )
        }
    }
}
