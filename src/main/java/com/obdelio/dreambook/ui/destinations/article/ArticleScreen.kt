/*
 * Shows one article: the public entry gets its view model from Hilt and turns the root navigator
 * into a back callback for a private overload that does all the drawing. The private overload
 * collects the article state and picks the localization whose locale getLocale chooses from the
 * article's own locales. It paints the background from the article's color string. It shows a
 * loading bar while the article is null, then fades in a scrolling column with the image, a title
 * and the body text. Errors from the view model go to a snackbar that reports changes back through
 * onErrorChange.
 */
package com.obdelio.dreambook.ui.destinations.article

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.ui.components.LoadingBar
import com.obdelio.dreambook.ui.components.NetworkConnectionErrorSnackBar
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.getLocale

@RootNavGraph
@Composable
fun ArticleScreen(
    model: ArticleViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
) {
    // Only a lambda is passed on, so the private overload never sees the navigator itself.
    ArticleScreen(
        model = model,
        popBackStack = { rootNavigator.popBackStack() },
    )
}

@Composable
private fun ArticleScreen(model: ArticleViewModel, popBackStack: () -> Unit) {

    val article by model.article.collectAsState()
    // Localization whose locale matches the one picked from all available locales
    val info = remember(article) {
        // getLocale is called again inside the predicate for each localization. For example, with
        // locales "en" and "de" and getLocale returning "de", info is the "de" entry; if nothing
        // matches, info is null and both texts render empty.
        article?.localizations?.firstOrNull {
            it.locale == getLocale(article?.localizations?.map { it.locale } ?: emptyList())
        }
    }
    // Black is used while the article is null. A non-null color must be a string parseColor
    // accepts, such as #RRGGBB or #AARRGGBB.
    val color = article?.color ?: "#000000"

    // The background is applied before the inset paddings, so the color also fills the status and
    // navigation bar areas. It is passed again as backgroundColor so the Scaffold's own surface
    // matches it.
    Scaffold(
        modifier = Modifier
            .background(Color(android.graphics.Color.parseColor(color)))
            .navigationBarsPadding()
            .statusBarsPadding(),
        topBar = { TopAppBar(popBackStack = popBackStack) },
        snackbarHost = { ErrorSnackBars(model.error, model::onErrorChange, Modifier.zIndex(3f).fillMaxSize()) },
        backgroundColor = Color(android.graphics.Color.parseColor(color)),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
            ) {
                // Both children sit in one Box and overlap: the loading bar vanishes as soon as
                // the article arrives, while the content fades in over it.
                if (article == null) {
                    LoadingBar()
                }
                AnimatedVisibility(
                    visible = article != null,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(12.dp))
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .clip(RoundedCornerShape(32.dp)),
                        ) {
                            // The placeholder drawable stays until model.image loads, then
                            // crossfades. FillWidth keeps the image's aspect ratio, so its height
                            // follows the loaded image.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(model.image)
                                    .placeholder(R.drawable.img_low_res)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                        Spacer(Modifier.height(24.dp))
                        // orEmpty keeps the layout in place with blank text when no localization
                        // matched.
                        Text(
                            text = info?.secondTitle.orEmpty(),
                            modifier = Modifier.padding(horizontal = 24.dp),
                            color = DreamBookTheme.colors.primary,
                            style = DreamBookTheme.textStyles.main2,
                        )
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = info?.bodyText.orEmpty(),
                            modifier = Modifier.padding(horizontal = 24.dp),
                            color = DreamBookTheme.colors.primary,
                            style = DreamBookTheme.textStyles.body,
                        )
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBar(
    popBackStack: () -> Unit,
) {
    // Both the resting and the scrolled container colors are transparent, so the article color
    // shows through the bar in either state.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
    )
    // Having a title argument makes this call resolve to the Material3 TopAppBar rather than
    // recurse into this private function. The title is left empty, so only the close button shows.
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(
                onClick = popBackStack,
                content = ComposableSingletons.closeIcon,
            )
        },
        colors = colors,
    )
}

@Composable
private fun ErrorSnackBars(
    type: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier (zIndex 3 and full size, which lift the snackbar above the content)
    // gets 48 dp of top padding appended before it is passed on.
    NetworkConnectionErrorSnackBar(type, onErrorChange, modifier.padding(top = 48.dp))
}
