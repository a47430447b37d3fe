/*
 * Declares the default top-level navigation graph annotation; start marks which destination it
 * opens on.
 */
package com.obdelio.dreambook.ui.navGraphs

import com.ramcosta.composedestinations.annotation.NavGraph

@NavGraph(
    default = true
)
annotation class RootNavGraph (
    val start: Boolean = false
)
