/*
 * Wraps a failed Apollo operation and its GraphQL errors into an ApolloException whose message
 * names both.
 */
package com.obdelio.dreambook.application.apollo

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException

class ApolloOperationFailed(
    operation: Operation<*>,
    errors: List<Error>
) : ApolloException(messageFrom(operation, errors)) {

    constructor(
        failure: ApolloOperationResult.Failure<*>
    ) : this(failure.operation, failure.errors)

    companion object {
        // Example: errors e1 and e2 give "Operation op failed with following errors: e1, e2"; an
        // empty list leaves nothing after the colon.
        private fun messageFrom(operation: Operation<*>, errors: List<Error>): String {
            val details = errors.joinToString()
            return "Operation $operation failed with following errors: $details"
        }
    }
}
