/*
 * Shows a full-screen prompt asking the user to update the app, with a button that opens the app's
 * store listing in another activity. UpdateApplicationScreen makes the system bars transparent,
 * then stacks two children in one Box: Description, placed a little above center, and
 * UpdateButton, pinned to the bottom. Both take colors from DreamBookTheme and texts from string
 * resources.
 */
package com.obdelio.dreambook.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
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
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun UpdateApplicationScreen() {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful recomposition, so the bar colors are reapplied each
    // time; light icons are requested whatever the theme.
    SideEffect {
        // Make the status and navigation bars transparent
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
        systemUiController.setNavigationBarColor(Color.Transparent, darkIcons = false)
    }
    // Both bar paddings come after background, so the background also fills the bar areas while
    // the content stays clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DreamBookTheme.colors.bg)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // BiasAlignment(0f, -0.2f) centers the column horizontally and raises it: with 600 dp of
        // free vertical space, its top sits at (1 - 0.2) / 2 × 600 = 240 dp instead of 300 dp.
        Description(Modifier.align(BiasAlignment(0f, -0.2f)))
        // The button is placed after the description, so it is drawn on top if they overlap on a
        // short screen.
        UpdateButton(Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
private fun Description(modifier: Modifier = Modifier) {
    // fillMaxWidth gives CenterHorizontally the whole screen width to center within.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_update_application),
            contentDescription = null
        )
        Spacer(Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.update_app),
            color = DreamBookTheme.colors.primary,
            fontSize = 20.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.update_app_description),
            modifier = Modifier
                .padding(horizontal = 30.dp),
            color = DreamBookTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = DreamBookTheme.textStyles.body
        )
    }
}

@Composable
private fun UpdateButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // remember builds the Intent once while this composable stays in the composition, rather than
    // on every recomposition.
    val intent = remember {
        Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=com.obdelio.dreambook"
            )
        )
    }
    val interactionSource = remember { MutableInteractionSource() }
    // The paddings come before clip and background, so only the inset pill is colored and
    // clickable. A 100 dp corner radius is more than half the 56 dp minimum height, which keeps
    // the ends fully round. defaultMinSize lets the height grow with larger text. The clickable
    // comes after clip, so the bounded ripple stays inside the pill.
    Box(
        modifier = modifier
            .padding(horizontal = 64.dp)
            .padding(bottom = 56.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(DreamBookTheme.colors.accent)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = { context.startActivity(intent) }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.update),
            color = DreamBookTheme.colors.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight(600),
            lineHeight = 22.sp
        )
    }
}
