/*
 * Implements the navigation library's NavGraphSpec as an immutable graph of typed destinations and
 * optional nested graphs.
 */
package com.obdelio.dreambook.ui.destinations

import com.obdelio.dreambook.ui.destinations.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
): NavGraphSpec {

    /**
     * Built once at construction; on duplicate routes associateBy keeps the last destination.
     */
    override val destinationsByRoute = destinations.associateBy { it.route }
}
