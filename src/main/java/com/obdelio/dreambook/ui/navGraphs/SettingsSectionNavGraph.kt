/*
 * Declares a non-start child graph nested in SectionsNavGraph; destinations pick their start
 * through start.
 */
package com.obdelio.dreambook.ui.navGraphs

import com.ramcosta.composedestinations.annotation.NavGraph

@SectionsNavGraph
@NavGraph
annotation class SettingsSectionNavGraph(
    val start: Boolean = false
)
