/*
 * Declares a javax.inject qualifier that tells apart injected bindings of the same type.
 */
package com.obdelio.dreambook.core.command.operations.authorizationCommands

import javax.inject.Qualifier

@Qualifier
annotation class UnauthenticatedApolloClient
