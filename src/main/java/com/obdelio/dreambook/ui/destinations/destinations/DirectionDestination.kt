/*
 * Marks a destination that takes no navigation arguments, typed on Unit.
 */
package com.obdelio.dreambook.ui.destinations.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
