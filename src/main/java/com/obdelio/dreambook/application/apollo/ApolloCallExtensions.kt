package com.obdelio.dreambook.application.apollo

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Executes the call: Left on a technical failure, Right with the operation's result.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.executeCatching(): Either<TechnicalError, ApolloOperationResult<D>> =
    try {
        execute().toOperationResult().right()
    } catch (e: ApolloException) {
        TechnicalError(e).left()
    }

/**
 * The call's responses as a flow; a technical failure is emitted as Left and ends the flow.
 */
fun <D : Operation.Data> ApolloCall<D>.toFlowCatching(): Flow<Either<TechnicalError, ApolloOperationResult<D>>> =
    toFlow()
        .map<ApolloResponse<D>, Either<TechnicalError, ApolloOperationResult<D>>> { it.toOperationResult().right() }
        .catch { if (it is ApolloException) emit(TechnicalError(it).left()) else throw it }

/**
 * Maps the Right values; Left values pass through unchanged.
 */
fun <L, R, T> Flow<Either<L, R>>.mapRight(transform: suspend (R) -> T): Flow<Either<L, T>> =
    map { either -> either.map { transform(it) } }

private fun <D : Operation.Data> ApolloResponse<D>.toOperationResult(): ApolloOperationResult<D> {
    val data = data
    return if (data != null && !hasErrors()) {
        ApolloOperationResult.Success(data)
    } else {
        ApolloOperationResult.Failure(operation, errors.orEmpty())
    }
}
