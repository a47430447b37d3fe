/*
 * Exercises the app's storage and GraphQL session code with real dispatchers and data stores
 * resolved through fromGraph, and checks what the stores and the backend held by StandIns contain
 * afterwards. Chat and store tests dispatch commands or write stores, then read the results back
 * through queries or flows. Session tests begin with noSession, so the first authenticated request
 * has to sign in anonymously before it can succeed. Backend state is read under the backend's own
 * lock. Inside each test the order matters, because later assertions depend on tokens or rows
 * written by earlier steps.
 */
package com.obdelio.dreambook

import android.net.ConnectivityManager
import arrow.core.right
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.application.dreamBook.DreamBookService
import com.obdelio.dreambook.application.premium.PremiumSynchronizationManager
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.authorizationCommands.RefreshAccessTokenCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.RefreshAccessTokenCommandResult
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInAnonymouslyCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInAnonymouslyCommandHandlerImpl
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignOutCommand
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignOutCommandResult
import com.obdelio.dreambook.core.command.operations.chatCommands.CreateChatCommand
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteAllChatsCommand
import com.obdelio.dreambook.core.command.operations.chatCommands.DeleteChatsByIdsCommand
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.chatQueries.GetHistoryChatsQuery
import com.obdelio.dreambook.core.query.operations.messageQueries.GetMessagesByChatIdQuery
import com.obdelio.dreambook.core.query.operations.subscriptionQueries.GetInAppSubscriptionsQuery
import com.obdelio.dreambook.database.dataStore.AdsCounter
import com.obdelio.dreambook.database.dataStore.AdsDataStore
import com.obdelio.dreambook.database.dataStore.Session
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message
import com.obdelio.dreambook.di.ApolloModule
import java.net.InetAddress
import java.net.ServerSocket
import java.time.LocalDateTime
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standins.StandIns

/**
 * The data layer (issue 4) and the session over the GraphQL API (issue 5), through the dispatchers
 * and stores of the app's own graph, against the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataAndSessionTest {
    /**
     * A getter rather than a stored field: it reads StandIns.backend on each access instead of
     * capturing it when the test instance is built.
     */
    private val backend get() = StandIns.backend

    /** The session store with no session, and no background work of the app that would sign in again. */
    private suspend fun noSession(): SessionDataStore {
        StandIns.start()
        // Cancelling this scope before the clear on the next line keeps that manager's work from
        // writing a new session over the cleared one.
        fromGraph<PremiumSynchronizationManager>().coroutineScope.cancel()
        return fromGraph<SessionDataStore>().also { it.updateData { null } }
    }

    /**
     * Holds the backend's lock while scanning its sessions, so the scan does not run while other
     * code holding the same lock changes the list.
     */
    private fun backendHolds(predicate: (standins.GraphQLBackend.Session) -> Boolean) =
        synchronized(backend) { backend.sessions.any(predicate) }

    @Test
    fun historyListsCreatedChatsUntilDeleted() = runBlocking {
        // Offline, the chat is stored with the dream and no reply is asked for (the reply is the chat job's).
        shadowOf(appContext.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val commands = fromGraph<CommandDispatcher>()
        val queries = fromGraph<QueryDispatcher>()
        // The three chats are created one after another, so ids is in creation order. The test
        // relies on the id callback having run by the time dispatch returns; otherwise id would
        // still be 0.
        val ids = (1..3).map { n ->
            var id = 0L
            commands.dispatch(CreateChatCommand(Chat(0, LocalDateTime.now()),
                Message(0, 0, "dream $n", MessageType.USER), {}, {}, { id = it }, "Interpret the dream."))
            id
        }
        // The query yields a flow, and first() takes its current snapshot within 10 seconds.
        // History comes back newest first: ids [a, b, c] must read as [c, b, a].
        val history = withTimeout(10_000) { queries.dispatch(GetHistoryChatsQuery).first() }
        assertEquals(ids.reversed(), history.map { it.chat.id })
        // Only the user's messages of the newest chat are compared. The newest is "dream 3", and
        // with no network it holds no reply.
        assertEquals(listOf("dream 3"), history.first().messages.filter { it.messageType == MessageType.USER }.map { it.message })

        // Deleting the first and third ids leaves only the middle one. Messages of a deleted chat
        // read as an empty list rather than as a failure.
        commands.dispatch(DeleteChatsByIdsCommand(listOf(ids[0], ids[2])))
        assertEquals(listOf(ids[1]), queries.dispatch(GetHistoryChatsQuery).first().map { it.chat.id })
        assertEquals(emptyList<Message>(), queries.dispatch(GetMessagesByChatIdQuery(ids[0])).first())

        // After DeleteAllChatsCommand, both the history and the messages of the chat that had
        // survived are empty.
        commands.dispatch(DeleteAllChatsCommand)
        assertEquals(emptyList<Any>(), queries.dispatch(GetHistoryChatsQuery).first())
        assertEquals(emptyList<Message>(), queries.dispatch(GetMessagesByChatIdQuery(ids[1])).first())
    }

    @Test
    fun tokensRefillToTheMaximumOncePerPeriod() = runBlocking {
        val tokens = fromGraph<TokensDataStore>()
        // Seeds 0 tokens with a maximum of 5 and a period named "day", last updated 23 hours ago,
        // so no refill is due yet.
        tokens.updateData { TokenInfo(0, 5, "day", LocalDateTime.now().minusHours(23)) }
        // The test only resolves DreamBookService and then expects the token store to change, so
        // the refill comes from work that this resolution starts.
        fromGraph<DreamBookService>()
        // Within the period: nothing is refilled.
        assertNull(withTimeoutOrNull(1_500) { tokens.data.first { it.currentTokens != 0 } })

        // Putting lastUpdate one day and one minute before start moves it just past the period: 23
        // hours gave no refill, 24 hours and 1 minute must give one.
        val start = LocalDateTime.now()
        tokens.updateData { it.copy(lastUpdate = start.minusDays(1).minusMinutes(1)) }
        val refilled = withTimeout(10_000) { tokens.data.first { it.currentTokens != 0 } }
        // The refill sets the count straight to the maximum, 5, and stamps lastUpdate no earlier
        // than start, which begins a new period.
        assertEquals(5, refilled.currentTokens)
        assertTrue(!refilled.lastUpdate.isBefore(start))
    }

    @Test
    fun sessionStoreKeepsAllThreeKeysOrNone() = runBlocking {
        // The session must round-trip exactly. updateData returns the value it wrote, and a read
        // gives back the same Session, or null after clearing.
        val store = noSession()
        assertNull(store.data.first())
        val session = Session("at-1", "rt-1", isGuest = false)
        assertEquals(session, store.updateData { session })
        assertEquals(session, store.data.first())
        assertNull(store.updateData { null })
        assertNull(store.data.first())
    }

    @Test
    fun adsCounterReadsZeroOfThreeUntilWritten() = runBlocking {
        // With nothing written, the ads store reads as 0 of 3. One increment gives 1 of 3,
        // persisted with maxValue unchanged.
        val ads = fromGraph<AdsDataStore>()
        assertEquals(AdsCounter(0, 3), ads.data.first())
        assertEquals(AdsCounter(1, 3), ads.updateData { it.copy(currentValue = it.currentValue + 1) })
        assertEquals(AdsCounter(1, 3), ads.data.first())
    }

    @Test
    fun sessionSignsInAnonymouslyRefreshesAndSignsOut() = runBlocking {
        val store = noSession()
        val commands = fromGraph<CommandDispatcher>()
        val queries = fromGraph<QueryDispatcher>()

        // The first request, with no session, signs in anonymously first.
        val tariffs = withTimeout(10_000) { queries.dispatch(GetInAppSubscriptionsQuery).first() }
        // The result is an Either: getOrNull unwraps the Right side, and the backend lists the
        // three tariff names in this order.
        assertEquals(listOf("month", "three_months", "year"), tariffs.getOrNull()!!.map { it.subscriptionName })
        // The anonymous sign-in happened as a side effect of the query. A guest session must now
        // be stored, and the backend must know its access token.
        val guest = store.data.first()!!
        assertTrue(guest.isGuest)
        assertTrue(backendHolds { it.accessToken == guest.accessToken })

        // The server rejects the stale token: it is refreshed and the request made again.
        backend.expireAccessTokens()
        // The same query still succeeds after the backend expires every token. That holds only if
        // the refresh and the retry happen inside the request path.
        assertTrue(withTimeout(10_000) { queries.dispatch(GetInAppSubscriptionsQuery).first() }.isRight())
        val refreshed = store.data.first()!!
        // The refresh rotates both tokens, and the session stays a guest one.
        assertNotEquals(guest.accessToken, refreshed.accessToken)
        assertNotEquals(guest.refreshToken, refreshed.refreshToken)
        assertTrue(refreshed.isGuest)

        // Sign-out ends the session on the server and clears it here.
        assertEquals(SignOutCommandResult.Success.right(), withTimeout(10_000) { commands.dispatch(SignOutCommand) })
        // Sign-out empties the local store, and the backend no longer keeps a session with the
        // last refresh token.
        assertNull(store.data.first())
        assertTrue(!backendHolds { it.refreshToken == refreshed.refreshToken })
    }

    @Test
    fun refreshAndFailureBranches() = runBlocking {
        val store = noSession()
        val commands = fromGraph<CommandDispatcher>()
        // With no stored session, the refresh reports SessionNotFound inside Right: a handled
        // result, not a failure.
        assertEquals(RefreshAccessTokenCommandResult.SessionNotFound.right(), commands.dispatch(RefreshAccessTokenCommand("at-any")))

        // The stored token is newer than the caller's: it is returned with no request (a request
        // with this refresh token, unknown to the server, would fail).
        val stale = Session("at-newer", "rt-unknown", isGuest = true)
        store.updateData { stale }
        // The caller's token "at-older" differs from the stored "at-newer", so the stored token is
        // returned as Success.
        assertEquals(RefreshAccessTokenCommandResult.Success("at-newer").right(), commands.dispatch(RefreshAccessTokenCommand("at-older")))

        // The server answers the refresh with its error result: UnknownError, the session kept.
        assertEquals(RefreshAccessTokenCommandResult.UnknownError("The refresh token is not valid").right(),
            withTimeout(10_000) { commands.dispatch(RefreshAccessTokenCommand("at-newer")) })
        // The error answer leaves the stored session as it was, so the next request still carries
        // at-newer and rt-unknown.
        assertEquals(stale, store.data.first())

        // A request whose rejected token cannot be refreshed fails as a technical error (HTTP 401).
        val rejected = withTimeout(10_000) { fromGraph<QueryDispatcher>().dispatch(GetInAppSubscriptionsQuery).first() }
        // The server rejects at-newer and the refresh fails as above, so the HTTP 401 from the
        // original request is what ends up in Left.
        assertEquals(401, (rejected.leftOrNull()?.exception as? ApolloHttpException)?.statusCode)

        // The server unreachable (the URL setting on a closed port): Left, and no session written.
        store.updateData { null }
        // Binds a loopback socket on a free port and closes it at once through use. The result is
        // a port number that nothing listens on.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // The old property value is saved and restored in finally. Because the client is used only
        // after the restore, the test relies on the client taking the URL when it is built.
        val url = System.getProperty("dreambook.graphql.url")
        val unreachable = try {
            System.setProperty("dreambook.graphql.url", "http://127.0.0.1:$closedPort/graphql")
            ApolloModule.provideUnauthenticatedApolloClient()
        } finally {
            System.setProperty("dreambook.graphql.url", url)
        }
        // The sign-in handler is built directly with the unreachable client and the test's store,
        // without going through the dispatcher. Its Left must hold an ApolloNetworkException, and
        // no session may be written.
        val offline = withTimeout(10_000) { SignInAnonymouslyCommandHandlerImpl(unreachable, store).handle(SignInAnonymouslyCommand) }
        assertTrue(offline.leftOrNull()?.exception is ApolloNetworkException)
        assertNull(store.data.first())
    }
}
