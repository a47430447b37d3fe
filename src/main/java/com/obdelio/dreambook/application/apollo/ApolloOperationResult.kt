package com.obdelio.dreambook.application.apollo

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation

/**
 * The result of an operation the server answered: its data, or the errors it reported.
 */
sealed class ApolloOperationResult<D : Operation.Data> {
    data class Success<D : Operation.Data>(val data: D) : ApolloOperationResult<D>()

    data class Failure<D : Operation.Data>(
        val operation: Operation<D>,
        val errors: List<Error>
    ) : ApolloOperationResult<D>()
}
