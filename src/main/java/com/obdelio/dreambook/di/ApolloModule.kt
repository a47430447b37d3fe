/*
 * Provides two ApolloClient singletons with the same server URL and scalar adapters; only the
 * default one carries SessionInterceptor. For each request the interceptor finds or creates a
 * session under a mutex and adds its bearer token. On a 401 it asks the command dispatcher for a
 * refreshed token and sends the request once more. BigDecimal and OffsetDateTime scalars travel as
 * JSON strings.
 */
package com.obdelio.dreambook.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.authorizationCommands.RefreshAccessTokenCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.RefreshAccessTokenCommandResult
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInAnonymouslyCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.UnauthenticatedApolloClient
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.graphql.SignInAnonymouslyMutation
import com.obdelio.dreambook.graphql.type.DateTime
import com.obdelio.dreambook.graphql.type.Decimal
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.math.BigDecimal
import java.time.OffsetDateTime
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Модуль для предоставления клиентов GraphQL API [ApolloClient]
 */
@Module
@InstallIn(SingletonComponent::class)
object ApolloModule {

    /**
     * Клиент, отправляющий токен доступа сессии; без сессии сначала выполняется анонимный вход,
     * отклонённый токен (HTTP 401) обновляется и запрос повторяется один раз.
     */
    @Provides
    @Singleton
    fun provideApolloClient(
        sessionDataStore: SessionDataStore,
        commandDispatcher: Provider<CommandDispatcher>
    ): ApolloClient = apolloClientBuilder()
        .addHttpInterceptor(SessionInterceptor(sessionDataStore, commandDispatcher))
        .build()

    /**
     * Клиент без токена доступа (для обновления токена)
     */
    @Provides
    @Singleton
    @UnauthenticatedApolloClient
    fun provideUnauthenticatedApolloClient(): ApolloClient = apolloClientBuilder().build()

    /**
     * A new builder on each call, so the two clients share no interceptors; the URL comes from the
     * dreambook.graphql.url system property when it is set.
     */
    private fun apolloClientBuilder() = ApolloClient.Builder()
        .serverUrl(System.getProperty("dreambook.graphql.url", "https://api.dreambook.example/graphql"))
        .addCustomScalarAdapter(Decimal.type, DecimalAdapter)
        .addCustomScalarAdapter(DateTime.type, DateTimeAdapter)
}

private class SessionInterceptor(
    private val sessionDataStore: SessionDataStore,
    private val commandDispatcher: Provider<CommandDispatcher>
) : HttpInterceptor {

    // Concurrent first requests sign in anonymously only once.
    private val mutex = Mutex()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // The sign-in mutation is recognised by Apollo's operation-name header; it goes out with
        // no token and skips the session lookup and the mutex.
        val isAnonymousSignIn = request.headers.get(DefaultHttpRequestComposer.HEADER_APOLLO_OPERATION_NAME) ==
            SignInAnonymouslyMutation.OPERATION_NAME
        val session = if (isAnonymousSignIn) null else mutex.withLock {
            // The store is read again after sign-in; if it is still empty, the request proceeds
            // without an Authorization header.
            sessionDataStore.data.first() ?: run {
                // The dispatcher is taken from the Provider only here, when a request needs it,
                // not when the interceptor is built.
                commandDispatcher.get().dispatch(SignInAnonymouslyCommand)
                sessionDataStore.data.first()
            }
        }
        val response = chain.proceed(request.withAccessToken(session?.accessToken))
        // Only a 401 triggers a refresh, and never for a request sent without a session.
        if (response.statusCode != 401 || session == null) return response

        // A Left, or any result other than Success, hands the original 401 response back to the
        // caller.
        val refreshed = commandDispatcher.get().dispatch(RefreshAccessTokenCommand(session.accessToken))
            .getOrNull() as? RefreshAccessTokenCommandResult.Success ?: return response
        // The first response is discarded, so its body is closed before the retry.
        response.body?.close()
        // Built from the original request, not the one already sent, so it carries only the new
        // Authorization header; a second 401 is returned as is.
        return chain.proceed(request.withAccessToken(refreshed.accessToken))
    }

    private fun HttpRequest.withAccessToken(accessToken: String?): HttpRequest =
        if (accessToken == null) this else newBuilder().addHeader("Authorization", "Bearer $accessToken").build()
}

private object DecimalAdapter : Adapter<BigDecimal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BigDecimal =
        BigDecimal(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BigDecimal) {
        // toPlainString avoids exponent notation: BigDecimal("1E+3") is written as "1000".
        writer.value(value.toPlainString())
    }
}

private object DateTimeAdapter : Adapter<OffsetDateTime> {
    /**
     * Expects ISO-8601 text with an offset; a value without one throws DateTimeParseException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffsetDateTime =
        OffsetDateTime.parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffsetDateTime) {
        writer.value(value.toString())
    }
}
