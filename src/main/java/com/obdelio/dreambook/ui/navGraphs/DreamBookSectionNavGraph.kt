/*
 * Declares the start child graph of SectionsNavGraph; destinations opt in with start to become its
 * start.
 */
package com.obdelio.dreambook.ui.navGraphs

import com.ramcosta.composedestinations.annotation.NavGraph

@SectionsNavGraph(
    start = true
)
@NavGraph
annotation class DreamBookSectionNavGraph(
    val start: Boolean = false
)
