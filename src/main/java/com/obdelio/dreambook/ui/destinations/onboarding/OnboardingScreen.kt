/*
 * Decides on entry whether onboarding can be skipped, and otherwise shows a three-page swipeable
 * onboarding flow. The public destination watches the view model's onboarding and premium values.
 * When default onboarding is already marked done, it redirects to the sections or premium
 * onboarding screen. It renders the private pager composable only once both values are non-null.
 * The pager's buttons advance it page by page, and the last button picks the next destination from
 * premium status, while a dot row mirrors the pager's current page.
 */
package com.obdelio.dreambook.ui.destinations.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.destinations.destinations.OnboardingScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumOnboardingScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.SectionsScreenDestination
import com.obdelio.dreambook.ui.destinations.onboarding.components.Onboarding
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.annotation.Destination
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@RootNavGraph(start = true)
@Destination
@Composable
fun OnboardingScreen(
    model: OnboardingViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
) {
    // Saveable, so once the pager has been shown it stays shown after configuration changes
    // instead of waiting for the effect again.
    val initializeScreen = rememberSaveable { mutableStateOf(false) }

    // Keyed on both values, so the effect restarts whenever either changes. A running effect is
    // cancelled by a key change, which also restarts the 300 ms wait below.
    LaunchedEffect(model.onboardingState, model.premiumIsActive) {
        // Only an explicit false skips onboarding; a null (not yet loaded) state falls through to
        // the readiness check.
        if (model.onboardingState?.default == false) {
            // With default false: active premium, or premium onboarding marked false, goes to
            // sections. Otherwise it goes to premium onboarding, e.g. premiumIsActive false with
            // premium true, or premiumIsActive null with premium true.
            if (model.premiumIsActive == true || model.onboardingState?.premium == false) {
                rootNavigator.navigate(SectionsScreenDestination) {
                    // Inclusive pop removes this screen from the back stack, so Back from the next
                    // screen does not return to onboarding.
                    popUpTo(OnboardingScreenDestination.route) {
                        inclusive = true
                    }
                }
            } else {
                rootNavigator.navigate(PremiumOnboardingScreenDestination) {
                    popUpTo(OnboardingScreenDestination.route) {
                        inclusive = true
                    }
                }
            }
        }

        // Holds the pager back briefly. If a key changes within these 300 ms, the effect is
        // cancelled and the wait starts over.
        delay(300)

        // Both values must be loaded. Until then nothing is composed, and the screen stays blank
        // until a later key change reruns the effect.
        if (model.onboardingState != null && model.premiumIsActive != null) {
            initializeScreen.value = true
        }
    }

    if (initializeScreen.value) {
        OnboardingScreen(
            model = model,
            navigateToPremiumOnboardingScreen = {
                rootNavigator.navigate(PremiumOnboardingScreenDestination) {
                    popUpTo(OnboardingScreenDestination.route) {
                        inclusive = true
                    }
                }
            },
            navigateToSectionScreen = {
                rootNavigator.navigate(SectionsScreenDestination) {
                    popUpTo(OnboardingScreenDestination.route) {
                        inclusive = true
                    }
                }
            }
        )
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun OnboardingScreen(
    model: OnboardingViewModel,
    navigateToPremiumOnboardingScreen: () -> Unit,
    navigateToSectionScreen: () -> Unit,
) {

    // The page count is fixed at 3 and must stay in step with the three when branches below and
    // with repeat(3) in the indicator.
    val state = rememberPagerState(pageCount = { 3 })
    val coroutineScope = rememberCoroutineScope()

    // A click counter separate from the pager's own currentPage. It rises only on button clicks,
    // not on swipes, and is passed to every page as page. It is not saveable, so it resets to 0 on
    // recreation.
    val currentPage = remember { mutableIntStateOf(0) }

    // The background follows the pager's settled page, so page 1 gets its own color.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (state.currentPage == 1) Color(0xFF0D132F) else Color(0xFF001543))
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = state
        ) { page ->
            when (page) {
                0 -> {
                    Onboarding(
                        page = currentPage.intValue,
                        infoId = R.string.info_onboarding_first,
                        infoDescriptionId = R.string.info_description_onboarding_first,
                        buttonTextId = R.string.great,
                        onButtonClick = {
                            currentPage.intValue += 1
                            coroutineScope.launch {
                                // animateScrollToPage suspends, so it runs in the
                                // composition-bound scope instead of inside the click lambda.
                                state.animateScrollToPage(1)
                            }
                        }
                    )
                }
                1 -> {
                    Onboarding(
                        page = currentPage.intValue,
                        infoId = R.string.info_onboarding_second,
                        infoDescriptionId = R.string.info_description_onboarding_second,
                        buttonTextId = R.string.good,
                        onButtonClick = {
                            currentPage.intValue += 1
                            coroutineScope.launch {
                                state.animateScrollToPage(2)
                            }
                        }
                    )
                }
                2 -> {
                    Onboarding(
                        page = currentPage.intValue,
                        infoId = R.string.info_onboarding_thirth,
                        infoDescriptionId = R.string.info_description_onboarding_thirth,
                        buttonTextId = R.string.continue_text,
                        onButtonClick = {
                            if (model.premiumIsActive == false) {
                                // Only an explicit false leads to premium onboarding; true or null
                                // goes to the sections screen.
                                navigateToPremiumOnboardingScreen()
                            } else {
                                navigateToSectionScreen()
                            }
                        }
                    )
                }
            }
        }

        Spacer(Modifier.height(36.dp))

        // Reads the same pager state as the background, so the dots and the color change together.
        StaticPagerIndicator(state)
    }
}

/**
 * Draws three circular dots and highlights the one whose index equals pagerState.currentPage. The
 * count is hard-coded to 3 rather than read from pageCount. Padding of spacing / 2 on every side
 * of each dot gives 6.5 dp + 6.5 dp = 13 dp between neighbours by default, plus 6.5 dp at both
 * outer edges.
 */
@Composable
fun StaticPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = Color(0xFFD9D9D9),
    inactiveColor: Color = Color(0xFFD9D9D9).copy(alpha = 0.3f),
    indicatorWidth: Dp = 6.dp,
    indicatorHeight: Dp = 6.dp,
    spacing: Dp = 13.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {

        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .padding(spacing / 2)
                    .size(indicatorWidth, indicatorHeight)
                    .background(
                        color = if (pagerState.currentPage == index) activeColor else inactiveColor,
                        shape = CircleShape
                    )
            )
        }
    }
}
