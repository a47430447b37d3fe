/*
 * Shows the terms of use as a full-screen page. The nav-graph entry point turns the root navigator
 * into a plain back callback. The private screen stacks a top bar above an embedded WebView page,
 * and the bar's close button calls that callback to leave the screen.
 */
package com.obdelio.dreambook.ui.destinations.premium.termOfUse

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
 * The public overload is the one registered on the root graph. It hides the navigator, so the
 * private overload needs only a callback.
 */
@RootNavGraph
@Composable
fun TermOfUseScreen(rootNavigator: RootNavigator) {
    TermOfUseScreen(
        popBackStack = { rootNavigator.popBackStack() }
    )
}

@Composable
private fun TermOfUseScreen(popBackStack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DreamBookTheme.colors.primary)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar is laid out first, and the web page fills the column below it.
        TopAppBar(popBackStack = popBackStack)
        TermOfUseWebViewPage()
    }
}

@Composable
private fun TopAppBar(popBackStack: () -> Unit) {
    // This resolves to the Material TopAppBar overload, not the local function of the same name.
    // Zero elevation keeps the bar flat against the matching primary background.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        backgroundColor = DreamBookTheme.colors.primary,
        elevation = 0.dp
    ) {
        // The Box puts the close icon at the start while the title stays centred across the full
        // width, whatever the icon's size.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            IconButton(
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = popBackStack
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.bg
                )
            }
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.term_of_use_eng),
                color = DreamBookTheme.colors.bg,
                fontSize = 17.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 21.sp
            )
        }
    }
}

@Composable
private fun TermOfUseWebViewPage() {
    val url = "https://company.example/apps/terms.html"
    // The factory runs only when the view is first created, so the page loads once. With no update
    // block, recompositions never reload it.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                loadUrl(url)
            }
        }
    )
}
