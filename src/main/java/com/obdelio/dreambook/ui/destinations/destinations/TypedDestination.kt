package com.obdelio.dreambook.ui.destinations.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

// This interface represents a strongly typed destination.
// The 'T' type parameter holds the arguments data that this screen expects.
interface TypedDestination<T> : DestinationSpec<T>
