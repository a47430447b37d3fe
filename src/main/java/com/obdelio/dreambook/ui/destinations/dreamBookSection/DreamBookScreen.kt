/*
 * Draws the dream book section's start screen: a collapsing top bar, a network error snackbar, and
 * a body that shows a loading bar until the view model's data arrives. The public overload gets a
 * Hilt view model and wraps RootNavigator navigation into three callbacks, for articles, the
 * premium reminder sheet and chat. It passes these to the private overload. The private overload
 * collects articles and dreamBooks as state, and whether they are null or empty decides three
 * things: the loading bar, the content fade, and the top bar's token counter. A single scroll
 * behavior links the Scaffold's nested scroll to the top bar, so scrolling the content collapses
 * the title.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.ui.components.LoadingBar
import com.obdelio.dreambook.ui.components.NetworkConnectionErrorSnackBar
import com.obdelio.dreambook.ui.destinations.destinations.ArticleScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.ChatScreenDestination
import com.obdelio.dreambook.ui.destinations.destinations.PremiumReminderBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType
import com.obdelio.dreambook.ui.navGraphs.DreamBookSectionNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme

// Spacer items placed inside the dream book screen's lazy lists
internal val horizontalSpacerSmall: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(16.dp))
}

/**
 * Wider variant of horizontalSpacerSmall, 20dp instead of 16dp.
 */
internal val horizontalSpacerLarge: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(20.dp))
}

internal val verticalSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Start destination of DreamBookSectionNavGraph; the default hiltViewModel() is scoped to the
 * current navigation back stack entry.
 */
@DreamBookSectionNavGraph(start = true)
@Composable
fun DreamBookScreen(
    model: DreamBookViewModel = hiltViewModel(),
    rootNavigator: RootNavigator
) {
    // Each lambda only turns its arguments into a typed destination and navigates on the root
    // navigator, which keeps navigation types out of the private overload; the article callback
    // takes (articleId, articleImage) in that order.
    DreamBookScreen(
        model = model,
        navigateToArticleScreen = { articleId, articleImage ->
            rootNavigator.navigate(
                ArticleScreenDestination(
                    articleId = articleId,
                    articleImage = articleImage
                )
            )
        },
        navigateToPremiumReminderBottomSheet = { premiumReminderType ->
            rootNavigator.navigate(
                PremiumReminderBottomSheetDestination(
                    premiumReminderType = premiumReminderType
                )
            )
        },
        navigateToChatScreen = { promptName ->
            rootNavigator.navigate(
                ChatScreenDestination(
                    promptName = promptName
                )
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DreamBookScreen(
    model: DreamBookViewModel,
    navigateToArticleScreen: (String, String) -> Unit,
    navigateToChatScreen: (String) -> Unit,
    navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit
) {
    // Both are read through isNullOrEmpty below, so null and an empty list both count as not
    // loaded yet.
    val articles = model.articles.collectAsState()
    val dreamBooks = model.dreamBooks.collectAsState()
    // exitUntilCollapsed collapses the bar as content scrolls up and expands it again only when
    // the content is back at its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // The nestedScroll connection feeds child scroll deltas into scrollBehavior, whose
    // collapsedFraction drives the title size. The token counter's visibility depends on
    // dreamBooks, not on tokenInfo, so it stays hidden while dreamBooks is null or empty.
    Scaffold(
        modifier = Modifier
            .background(color = DreamBookTheme.colors.bg)
            .statusBarsPadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                scrollBehavior = scrollBehavior,
                navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet,
                tokenInfo = model.tokenInfo,
                premiumIsActive = model.premiumIsActive,
                tokenNotLoaded = dreamBooks.value.isNullOrEmpty()
            )
        },
        snackbarHost = {
            ErrorSnackBars(
                error = model.error,
                onErrorChange = model::onErrorChange,
                modifier = Modifier
                    .zIndex(3f)
                    .fillMaxSize()
            )
        },
        backgroundColor = DreamBookTheme.colors.bg
    ) { paddingValues ->
        Box(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()) {

            // The loading bar needs both lists empty and the content needs both non-empty; if only
            // articles has loaded, for example, neither one is shown.
            if (articles.value.isNullOrEmpty() && dreamBooks.value.isNullOrEmpty())
                LoadingBar()

            AnimatedVisibility(
                visible = articles.value.isNullOrEmpty().not() && dreamBooks.value.isNullOrEmpty().not(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // DreamBookAnimatedContent returns a composable lambda, and it is invoked here
                // with this AnimatedVisibility scope as its receiver.
                DreamBookAnimatedContent(
                    articles = articles,
                    viewModel = model,
                    navigateToArticleScreen = navigateToArticleScreen,
                    dreamBooks = dreamBooks,
                    navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet,
                    navigateToChatScreen = navigateToChatScreen
                ).invoke(this)
            }
        }
    }
}

/**
 * collapsedFraction runs from 0 (expanded) to 1 (collapsed), so the title is 34sp at 0, 25.5sp at
 * 0.5 and 17sp at 1; it recomputes on every scroll-driven recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    navigateToPremiumReminderBottomSheet: (PremiumReminderType) -> Unit,
    tokenInfo: TokenInfo?,
    premiumIsActive: Boolean,
    tokenNotLoaded: Boolean
) {
    // Title shrinks from 34sp to 17sp as the app bar collapses
    val textSize = (34 - 17 * scrollBehavior.state.collapsedFraction).sp

    // Both container colors are transparent, so the Scaffold's bg color shows behind the bar in
    // the expanded and the scrolled state.
    MediumTopAppBar(
        title = {
            Text(
                text = stringResource(R.string.app_name),
                style = DreamBookTheme.textStyles.head.copy(
                    fontSize = textSize
                )
            )
        },
        actions = {
            if (premiumIsActive.not()) {
                // The token counter shows only for users without premium, and it fades in once
                // dreamBooks has data.
                AnimatedVisibility(
                    visible = tokenNotLoaded.not(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    TopAppBarTokensContent(
                        navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet,
                        tokenInfo = tokenInfo
                    ).invoke(this)
                }
            }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
            titleContentColor = DreamBookTheme.colors.primary
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * Wraps the network snackbar so the Scaffold's snackbarHost slot needs only the error and its
 * setter.
 */
@Composable
private fun ErrorSnackBars(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier
) {
    // The caller's modifier (zIndex 3 and full size) is kept, and 48dp of top padding is added so
    // the snackbar sits below the top edge.
    NetworkConnectionErrorSnackBar(
        error = error,
        onErrorChange = onErrorChange,
        modifier = modifier.padding(top = 48.dp)
    )
}
