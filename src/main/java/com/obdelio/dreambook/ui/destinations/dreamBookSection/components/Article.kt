/*
 * Draws one article as a clickable rounded tile. It shows the article's icon and its localized
 * first title over a themed gradient, and the border shows whether the article has been viewed.
 * The outer box sets the tile's size, clipping, border and tap ripple. The inner box insets the
 * content so it sits inside that border. Tapping the tile only calls navigateToArticleScreen; the
 * caller decides where to go.
 */
package com.obdelio.dreambook.ui.destinations.dreamBookSection.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obdelio.dreambook.application.article.models.Article
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.getLocale
import com.obdelio.dreambook.ui.utils.linearGradient

@Composable
fun Article(
    article: Article,
    navigateToArticleScreen: () -> Unit,
    articleViewed: Boolean
) {
    // Localization whose locale matches the one chosen from all available locales
    val articleInfo = remember(article) {
        // Gives null when no localization matches or the list is empty; the title then falls back
        // to an empty string. The locale list and chosen locale are worked out inside the
        // predicate, and the result is cached until a different article is passed.
        article.localizations.firstOrNull {
            val supportedLocales = article.localizations.map { localization -> localization.locale }
            val locale = getLocale(supportedLocales)
            it.locale == locale
        }
    }

    val inactiveBorderBrush = SolidColor(DreamBookTheme.colors.tabInactive)

    // Recomputed only when articleViewed changes: a viewed article gets a thin 1dp border in the
    // inactive tab color, an unviewed one a thicker 2dp two-color gradient border.
    val (borderWidth, borderBrush) = remember(articleViewed) {
        if (articleViewed) {
            1.dp to inactiveBorderBrush
        } else {
            2.dp to Brush.linearGradient(
                listOf(Color(0xFFFFC994), Color(0xFFF094FF))
            )
        }
    }

    // Clip comes before border and clickable so the ripple stays inside the rounded shape; the 4dp
    // outer padding plus 106dp size gives a 114dp footprint.
    Box(
        modifier = Modifier.then(
            Modifier
                .padding(4.dp)
                .size(106.dp)
                .clip(RoundedCornerShape(24.dp))
                .border(
                    width = borderWidth,
                    brush = borderBrush,
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = { navigateToArticleScreen() }
                )
        )
    ) {
        // The 4dp inset with a 20dp radius (24 minus 4) keeps the inner corners concentric with
        // the outer ones.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(20.dp))
                .background(brush = Brush.linearGradient(DreamBookTheme.gradients.gradient))
        ) {
            // Null contentDescription marks the icon as decorative for accessibility; Fit scales
            // the whole icon to stay inside the box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(article.iconUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Fit
            )

            // Declared after the image, so it is drawn on top of it at the bottom edge.
            Text(
                text = articleInfo?.firstTitle.orEmpty(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 10.dp),
                color = DreamBookTheme.colors.white,
                style = DreamBookTheme.textStyles.text2,
            )
        }
    }
}
