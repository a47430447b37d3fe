/*
 * Defines the article destination. invoke builds a Direction route from an id and an image URL.
 * route and arguments declare the matching pattern for the navigation graph, and argsFrom rebuilds
 * ArticleNavArgs from a Bundle or a SavedStateHandle. The placeholder names in route, in arguments
 * and in argsFrom must stay identical, because each side looks values up by name. Content shows
 * ArticleScreen with the root navigator taken from the destination's dependencies.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.dreambook.ui.destinations.article.ArticleNavArgs
import com.obdelio.dreambook.ui.destinations.article.ArticleScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ArticleScreenDestination : TypedDestination<ArticleNavArgs> {

    /**
     * Delegates to the two-string overload so both entry points produce identical routes.
     */
    override fun invoke(navArgs: ArticleNavArgs): Direction = invoke(navArgs.id, navArgs.image)

    /**
     * Both values are encoded into the route, so an image URL with slashes stays one segment.
     */
    operator fun invoke(articleId: String, articleImage: String): Direction = Direction(
        route = "$baseRoute/${DestinationsStringNavType.serializeValue("id", articleId)}" +
            "/${DestinationsStringNavType.serializeValue("image", articleImage)}"
    )

    override val baseRoute = "article_screen"

    override val route = "$baseRoute/{id}/{image}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("id") { type = DestinationsStringNavType },
            navArgument("image") { type = DestinationsStringNavType }
        )

    @Composable
    override fun DestinationScope<ArticleNavArgs>.Content() {
        // require expects the root navigator to have been supplied among the destination's
        // dependencies.
        ArticleScreen(rootNavigator = buildDependencies().require())
    }

    /**
     * A missing id or image throws. For example, a bundle holding only id still fails when image
     * is read.
     */
    override fun argsFrom(bundle: Bundle?): ArticleNavArgs = ArticleNavArgs(
        id = DestinationsStringNavType.safeGet(bundle, "id")
            ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        image = DestinationsStringNavType.safeGet(bundle, "image")
            ?: throw RuntimeException("'image' argument is mandatory, but was not present!")
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): ArticleNavArgs = ArticleNavArgs(
        id = DestinationsStringNavType.get(savedStateHandle, "id")
            ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        image = DestinationsStringNavType.get(savedStateHandle, "image")
            ?: throw RuntimeException("'image' argument is mandatory, but was not present!")
    )
}
