/*
 * Holds one reusable composable lambda that draws the close icon in the theme's white, with a null
 * content description so accessibility services treat it as decorative.
 */
package com.obdelio.dreambook.ui.destinations.premium.premiumOnboarding

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme

/**
 * Kept as a property of a singleton object, so callers share one lambda instance.
 */
internal object ComposableSingletonsPremiumOnboardingScreen {

    // Close icon shown on the premium onboarding screen
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = DreamBookTheme.colors.white,
        )
    }
}
