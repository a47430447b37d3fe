/*
 * Draws the premium onboarding info card, with a background image behind a column of premium
 * artwork, a title and a feature description. The public composable reads the screen width once
 * and uses the same 375.dp threshold twice. It picks the background size with it, and also chooses
 * between three icon rows built by the private Info helper or one centered paragraph. All text
 * uses the theme's white color over the background.
 */
package com.obdelio.dreambook.ui.destinations.premium.premiumOnboarding.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

@Composable
fun PremiumInfo() {
    val configuration = LocalConfiguration.current
    // Because remember has no keys, the width is captured on first composition and not recomputed
    // while this call stays in the composition, even if the configuration changes.
    val screenWidth = remember { configuration.screenWidthDp.dp }

    Box(
        modifier = Modifier
            .padding(horizontal = 22.dp)
            .fillMaxWidth()
    ) {

        // Box draws children in order, so this image sits behind the column. A width above 375.dp,
        // such as 411.dp, gets a 370.dp square, while exactly 375.dp or 360.dp gets 290.dp.
        // FillBounds stretches the drawable to that square whatever its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.img_premium_info_bg),
            contentDescription = null,
            modifier = Modifier
                .size(if (screenWidth > 375.dp) 370.dp else 290.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fit scales the artwork inside 174 by 116 dp while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.img_premium),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 174.dp, height = 116.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(id = R.string.luna_premium_eng),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = DreamBookTheme.colors.white,
                fontSize = 30.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(26.dp))

            // Wide screens show the itemized list, narrow ones a single paragraph
            if (screenWidth > 375.dp) {
                // The 19.dp inset adds to the outer 22.dp padding, so bullet rows sit 41.dp from
                // each screen edge.
                Column(
                    modifier = Modifier.padding(horizontal = 19.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Info(textRes = R.string.premium_info_first)
                    Spacer(modifier = Modifier.height(18.dp))
                    Info(textRes = R.string.premium_info_second)
                    Spacer(modifier = Modifier.height(18.dp))
                    Info(textRes = R.string.premium_info_thirth)
                }
            } else {
                Text(
                    text = stringResource(id = R.string.premium_info),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = DreamBookTheme.colors.white,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
            }
        }
    }
}

/**
 * Builds one bullet row with a fixed icon, a 16.dp gap and the given string resource as text.
 */
@Composable
private fun Info(
    @StringRes textRes: Int
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.ic_keep), contentDescription = null,
            modifier = Modifier.align(Alignment.Top),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.width(16.dp))

        // No textAlign is set, so bullet text is start-aligned, unlike the centered narrow-screen
        // paragraph.
        Text(
            text = stringResource(id = textRes),
            color = DreamBookTheme.colors.white,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp
        )
    }
}
