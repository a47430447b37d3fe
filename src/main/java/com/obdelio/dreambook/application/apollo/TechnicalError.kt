package com.obdelio.dreambook.application.apollo

import com.apollographql.apollo3.exception.ApolloException

/**
 * A request that got no answer from the server (no network, HTTP error, unreadable response).
 */
data class TechnicalError(val exception: ApolloException)
