/*
 * Shows a full-screen privacy policy page on the root navigation graph. The public composable
 * turns the RootNavigator into a plain back callback. The private overload lays out a top bar,
 * with a close button and a title, above an embedded WebView. Pressing close pops the root back
 * stack.
 */
package com.obdelio.dreambook.ui.destinations.premium.privacyPolicy

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme

/**
 * Only a popBackStack lambda is passed on, so the layout below depends on a callback and not on
 * the navigator.
 */
@RootNavGraph
@Composable
fun PrivacyPolicyScreen(
    rootNavigator: RootNavigator,
) {
    PrivacyPolicyScreen(
        popBackStack = { rootNavigator.popBackStack() }
    )
}

@Composable
private fun PrivacyPolicyScreen(
    popBackStack: () -> Unit,
) {
    // navigationBarsPadding here and statusBarsPadding on the bar keep the content clear of both
    // system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DreamBookTheme.colors.primary)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(popBackStack = popBackStack)
        PolicyWebViewPage()
    }
}

@Composable
private fun TopAppBar(
    popBackStack: () -> Unit,
) {
    // This call resolves to Material's TopAppBar, not back to this private function, because its
    // named arguments match only the library signature. Zero elevation keeps the bar flat against
    // the same primary background.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        backgroundColor = DreamBookTheme.colors.primary,
        elevation = 0.dp,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The icon is aligned to the start and the title is centered separately within the
                // Box, so the icon's width does not shift the title.
                IconButton(
                    onClick = popBackStack,
                    modifier = Modifier
                        .align(Alignment.CenterStart),
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            tint = DreamBookTheme.colors.bg
                        )
                    }
                )

                Text(
                    text = stringResource(id = R.string.privacy_policy_eng),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = DreamBookTheme.colors.bg,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 21.sp
                )
            }
        }
    )
}

@Composable
private fun PolicyWebViewPage() {
    // The factory runs only when the view is first created, so the page loads once and is not
    // reloaded on recomposition.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                loadUrl("https://policy.example/apps/privacy.html")
            }
        }
    )
}
