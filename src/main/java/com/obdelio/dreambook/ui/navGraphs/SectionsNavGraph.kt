/*
 * Declares the parent graph annotation that the section graphs nest under; start marks its opening
 * destination.
 */
package com.obdelio.dreambook.ui.navGraphs

import com.ramcosta.composedestinations.annotation.NavGraph

@NavGraph
annotation class SectionsNavGraph(
    val start: Boolean = false
)
