package com.obdelio.dreambook.ui.destinations.onboarding.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

/**
 * One onboarding page: an animation picked by page index, a title, a description and an action
 * button that calls onButtonClick.
 */
@Composable
internal fun Onboarding(
    page: Int,
    @StringRes infoId: Int,
    @StringRes infoDescriptionId: Int,
    @StringRes buttonTextId: Int,
    onButtonClick: () -> Unit
) {
    // Keying remember on page means the raw resource id is only looked up again when page changes.
    // Pages 0 to 2 each get their own animation. Any other value, such as 5 or -1, falls back to
    // the first animation instead of failing.
    val animation = remember(page) {
        when (page) {
            0 -> R.raw.anim_onboarding_1
            1 -> R.raw.anim_onboarding_2
            2 -> R.raw.anim_onboarding_3
            else -> R.raw.anim_onboarding_1
        }
    }

    // The composition loads from the chosen raw resource and is returned as a result state with no
    // value at first, so its value must be checked before it is drawn.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(animation)
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // While the composition is loading or has failed, a transparent box with the same 90%
        // width and 0.9 aspect ratio takes its place. This keeps the title, description and button
        // from jumping when the animation appears.
        if (composition.isSuccess) {
            // By default the animation plays once from start to end. Passing progress as a lambda
            // lets LottieAnimation read the current value itself rather than taking a fixed number
            // at this point.
            val progress by animateLottieCompositionAsState(composition.value)
            LottieAnimation(
                composition = composition.value,
                progress = { progress },
                enableMergePaths = true,
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .aspectRatio(0.9f)
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .aspectRatio(0.9f)
                    .background(Color.Transparent)
            )
        }

        // The 16.dp horizontal padding keeps the centred title and description away from the
        // screen edges.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(id = infoId),
                color = DreamBookTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = DreamBookTheme.textStyles.main1
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The primary colour at 70% alpha makes the description read as secondary to the
            // title, which uses the same colour at full strength.
            Text(
                text = stringResource(id = infoDescriptionId),
                color = DreamBookTheme.colors.primary.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = DreamBookTheme.textStyles.text1
            )
        }

        Spacer(modifier = Modifier.height(46.dp))

        // Remembering the interaction source keeps one instance across recompositions. Both
        // clickable and the ripple indication use that same instance.
        val interactionSource = remember { MutableInteractionSource() }

        // The order of modifiers matters here. Padding comes before fillMaxWidth, so the button is
        // inset 36.dp on each side. Clip comes before background and clickable, so both the accent
        // fill and the bounded ripple follow the 20.dp rounded corners. defaultMinSize sets a
        // 60.dp floor, and the button can grow taller if its label wraps.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 60.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(DreamBookTheme.colors.accent)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    onClick = { onButtonClick() }
                )
        ) {
            // The label sets its own size, weight and line height instead of using a theme text
            // style, and is drawn in white on the accent fill.
            Text(
                text = stringResource(id = buttonTextId),
                color = DreamBookTheme.colors.white,
                fontWeight = FontWeight.W600,
                fontSize = 17.sp,
                lineHeight = 21.sp
            )
        }
    }
}
