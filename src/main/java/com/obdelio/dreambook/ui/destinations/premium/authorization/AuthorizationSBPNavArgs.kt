/*
 * Carries the subscription id AuthorizationSBPViewModel reads from saved-state navigation
 * arguments.
 */
package com.obdelio.dreambook.ui.destinations.premium.authorization

data class AuthorizationSBPNavArgs(val subscriptionId: String)
