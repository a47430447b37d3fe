/*
 * Robolectric tests that drive the real app, its Dagger graph and local HTTP servers. The UI tests
 * launch MainActivity through launchHome, then poll the semantics tree with settleUntil while
 * advancing Compose's clock by hand. The service tests skip the UI: they take services or
 * dispatchers straight from the graph with fromGraph, point them at throwaway HttpServer instances
 * by swapping system properties, and restore those properties in finally blocks. Chat commands
 * report back through callbacks, which Outcome gathers so each test can check the errors, the
 * activity flags and the token count afterwards.
 */
package com.obdelio.dreambook

import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.obdelio.dreambook.application.article.ArticleService
import com.obdelio.dreambook.application.chat.ChatService
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.application.chat.models.ChatCompletionRequest
import com.obdelio.dreambook.application.chat.models.RequestMessage
import com.obdelio.dreambook.application.dreamBook.DreamBookService
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.chatCommands.CreateChatCommand
import com.obdelio.dreambook.core.command.operations.messageCommands.RepeatMessageCommand
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.messageQueries.GetMessagesByChatIdQuery
import com.obdelio.dreambook.database.dataStore.OnboardingState
import com.obdelio.dreambook.database.dataStore.Premium
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standins.StandIns

/** Jobs 3-5 (issue 6): the dream books home, the article screen and the chat, with the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentAndChatTest {
    /**
     * The activity is launched by ActivityScenario, not by the rule, so an empty rule only
     * attaches to whatever composition appears; Dispatchers.Main runs its effects on the
     * Robolectric main looper.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)

    /**
     * Each test that launches the app relies on this to leave no activity behind for the next one.
     */
    @After
    fun close() = closeApp()

    private val dream = "I dreamt of a white horse crossing a frozen river"
    private val classicPrompt = "The classic dream book. Interpret the user's dream from its main images, briefly and kindly."

    @Test
    fun homeShowsTheBooksTheRefilledTokenCountAndTheArticles() {
        // A week has passed since the counter ran out: the JSON's period ("week", 5) refills it.
        runBlocking { fromGraph<TokensDataStore>().updateData { TokenInfo(0, 5, "week", LocalDateTime.now().minusDays(8)) } }
        // Waits for more than the title because the token count and the articles may arrive after
        // the book list.
        launchHome()
        settleUntil {
            screenTexts(compose).containsAll(listOf("Classic", "The old meanings of dream images", "5/5",
                "Why we dream", "How to remember a dream", "Recurring dreams"))
        }
    }

    @Test
    fun anOpenedArticleGoesLastInTheRow() {
        val app = launchHome()
        settleUntil { "Why we dream" in screenTexts(compose) }
        // Opening an article counts as reading it, which is what moves it in the row.
        compose.onNodeWithText("Why we dream").performSemanticsAction(SemanticsActions.OnClick)
        settleUntil { screenTexts(compose).any { it.startsWith("While we sleep, the brain goes over") } }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The opened article must now follow "Recurring dreams", which it did not before.
        settleUntil {
            val texts = screenTexts(compose)
            "Why we dream" in texts && texts.indexOf("Why we dream") > texts.indexOf("Recurring dreams")
        }
    }

    @Test
    fun aSentDreamGetsTheStreamedInterpretationForOneToken() {
        launchHome()
        // The classic book's chat is recognised by its greeting before any text is typed.
        compose.onNodeWithText("Classic").performSemanticsAction(SemanticsActions.OnClick)
        settleUntil { "Tell me your dream, and I will read its images the classic way." in screenTexts(compose) }
        compose.onNode(hasSetTextAction()).performTextInput(dream)
        // Two rounds let the typed text reach the state before the send button is looked up and
        // pressed.
        settle(compose, 2)
        clickSend()
        settleUntil {
            screenTexts(compose).any {
                it.startsWith("The classic dream book reads your dream through its images: white, crossing, frozen.") &&
                    it.endsWith("the one that sounds most in it is \"crossing\".")
            }
        }
        // The stream has ended: the field takes a new dream again (the stop button is a send button).
        settleUntil {
            // While the reply streams, the field is disabled; a field without Disabled means the
            // stream is over.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).fetchSemanticsNodes()
                .any { SemanticsProperties.Disabled !in it.config }
        }
        // One send costs one token: the count goes from 5 to 4.
        assertEquals(4, runBlocking { fromGraph<TokensDataStore>().data.first().currentTokens })

        // A text the chat service can make nothing of shows its snack bar and costs nothing.
        compose.onNode(hasSetTextAction()).performTextInput("Horses")
        settle(compose, 2)
        clickSend()
        // The rejected text surfaces as the snack bar with this wording; the count staying at 4
        // proves it was not charged.
        settleUntil { "The message is too long" in screenTexts(compose) }
        assertEquals(4, runBlocking { fromGraph<TokensDataStore>().data.first().currentTokens })
    }

    /** The send button: the clickable right of the text field. */
    private fun clickSend() {
        // The field's bounds are the reference for finding the button beside it.
        val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        val clickable = compose.onAllNodes(hasClickAction())
        // The first clickable that starts at or past the field's right edge and overlaps it
        // vertically is taken as send.
        clickable[clickable.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.left >= field.right && it.boundsInRoot.bottom > field.top && it.boundsInRoot.top < field.bottom
        }].performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theServicesTryThreeTimesThenGiveUpWithAnEmptyList() {
        // Started before the servers are built, because they copy their bodies from the running
        // content servers.
        StandIns.start()
        // Two failures then success: a third request must bring the books in.
        val books = flaky(failures = 2, body = URL(StandIns.contentUrl).readBytes())
        // Three failures: all three tries fail and the service must settle on an empty list.
        val articles = flaky(failures = 3, body = URL(StandIns.storiesUrl).readBytes())
        val saved = listOf("dreambook.content.url", "dreambook.stories.url").associateWith { System.getProperty(it) }
        try {
            System.setProperty("dreambook.content.url", books.first)
            System.setProperty("dreambook.stories.url", articles.first)
            // Taken from the graph only after the properties are set, so init reads the flaky
            // URLs.
            val bookService = fromGraph<DreamBookService>().apply { init() }
            val articleService = fromGraph<ArticleService>().apply { init() }
            val deadline = System.currentTimeMillis() + 20_000
            // Polls for up to 20 seconds of real time, as the retries run on background threads.
            while ((bookService.dreamBooks.value == null || articleService.articles.value == null) && System.currentTimeMillis() < deadline) Thread.sleep(100)
            assertEquals(listOf("classic", "psychological", "folk", "lunar"), bookService.dreamBooks.value?.map { it.promptName })
            // Exactly three requests: the two failures and the success, with no further retry.
            assertEquals(3, books.second.get())
            assertEquals(emptyList<Any>(), articleService.articles.value)
            // Three requests and no fourth, so the limit is three tries, not three retries.
            assertEquals(3, articles.second.get())
        } finally {
            saved.forEach { (key, value) -> System.setProperty(key, value) }
        }
    }

    @Test
    fun aFailedChatReportsItsErrorAndChargesNothing() {
        StandIns.start()
        val cm = shadowOf(appContext.getSystemService(ConnectivityManager::class.java))
        // With the default network inactive the app sees itself offline, and the chat must fail
        // before any request.
        cm.setDefaultNetworkActive(false)
        // The network is reactivated in finally so the rest of the test runs online even if the
        // chat throws.
        val offline = try { createChat(dream) } finally { cm.setDefaultNetworkActive(true) }
        assertEquals(listOf(ErrorType.Network), offline.errors)
        // Even a failed chat stores the user's message, and only that one.
        assertEquals(listOf(dream), messages(offline.chatId).map { it.message })

        val chatUrl = StandIns.chatUrl
        try {
            // Nothing listens on port 1, so the connection is refused and counts as a network
            // error.
            System.setProperty("dreambook.chat.url", "http://127.0.0.1:1/v1/create-chat-completion")
            assertEquals(listOf(ErrorType.Network), createChat(dream).errors)
            // The content server has no chat: it answers 404.
            System.setProperty("dreambook.chat.url", StandIns.contentUrl.substringBefore("/v1/") + "/v1/create-chat-completion")
            assertEquals(listOf(ErrorType.Server), createChat(dream).errors)
        } finally {
            System.setProperty("dreambook.chat.url", chatUrl)
        }
        // One word gives the chat service nothing to work on.
        val unusable = createChat("Horses")
        assertEquals(listOf(ErrorType.Message), unusable.errors)
        // The last activity flag is false, so the chat ends inactive after the rejection.
        assertEquals(false, unusable.active.last())
        // None of the four failed chats cost a token: the count is still 5.
        assertEquals(5, runBlocking { fromGraph<TokensDataStore>().data.first().currentTokens })
    }

    @Test
    fun aLongReplyReachesASlowReaderWholeAndACutOneEndsWithANetworkError() {
        StandIns.start()
        // Three hundred pieces make a reply long enough for the reader's delay to matter.
        val pieces = (1..300).map { "Image $it of the dream speaks of the road ahead. " }
        // Shared by both reads, so after the second read it holds only that read's error.
        val errors = CopyOnWriteArrayList<ErrorType>()
        fun read(cut: Boolean): String {
            System.setProperty("dreambook.chat.url", streaming(pieces, cut))
            return runBlocking {
                withTimeout(30_000) {
                    // Each piece is held for 5 ms before being collected, so the app's reader lags
                    // behind the server.
                    fromGraph<ChatService>().postChatCompletionRequest(ChatCompletionRequest(listOf(RequestMessage("user", dream))), { errors += it }, {})
                        .onEach { delay(5) }.toList().joinToString("")
                }
            }
        }
        val chatUrl = StandIns.chatUrl
        try {
            // A whole reply arrives intact despite the slow reader, and with no error.
            assertEquals(pieces.joinToString(""), read(cut = false))
            assertEquals(emptyList<ErrorType>(), errors)
            // The cut reply still yields every piece that was sent, and then ends with exactly one
            // network error.
            assertEquals(pieces.joinToString(""), read(cut = true))
            assertEquals(listOf(ErrorType.Network), errors)
        } finally {
            System.setProperty("dreambook.chat.url", chatUrl)
        }
    }

    @Test
    fun aRepeatedInterpretationCostsOneTokenAndAnUnusableTextNone() {
        StandIns.start()
        // Creating the chat costs one token: 5 to 4.
        val chatId = createChat(dream).chatId
        // The repeat costs one more: 4 to 3.
        val repeated = repeat(chatId, dream)
        assertEquals(emptyList<ErrorType>(), repeated.errors)
        assertEquals(false, repeated.active.last())
        assertEquals(3, runBlocking { fromGraph<TokensDataStore>().data.first().currentTokens })
        val replies = messages(chatId).filter { it.messageType == MessageType.ASSISTANT }.map { it.message }
        // Both the original and the repeated interpretation are stored as assistant messages.
        assertEquals(2, replies.size)
        assertTrue(replies.all { it.endsWith("the one that sounds most in it is \"crossing\".") })

        // An unusable text in a repeat is rejected as a message error and the count stays at 3.
        assertEquals(listOf(ErrorType.Message), repeat(chatId, "Horses").errors)
        assertEquals(3, runBlocking { fromGraph<TokensDataStore>().data.first().currentTokens })
    }

    @Test
    fun aPremiumUserIsNotCharged() {
        StandIns.start()
        // Marks the user as premium before any chat is made.
        runBlocking { fromGraph<PremiumDataStore>().updateData { Premium(isActive = true, expiryDateTime = 0) } }
        val chat = createChat(dream)
        repeat(chat.chatId, dream)
        // Both replies exist and are not empty, so premium still gets its interpretations.
        assertEquals(2, messages(chat.chatId).count { it.messageType == MessageType.ASSISTANT && it.message.isNotEmpty() })
        // Neither the chat nor the repeat changed the count from 5.
        assertEquals(5, runBlocking { fromGraph<TokensDataStore>().data.first().currentTokens })
    }

    /** What a chat command reported through its callbacks. */
    private class Outcome {
        /**
         * The callbacks may append while the test reads, so the lists are copy-on-write.
         */
        val errors = CopyOnWriteArrayList<ErrorType>()
        val active = CopyOnWriteArrayList<Boolean>()
        /**
         * Filled in by the chat id callback once the chat is stored.
         */
        var chatId = 0L
    }

    /**
     * Runs the create command to completion, with 30 seconds at most, and returns what its
     * callbacks reported.
     */
    private fun createChat(text: String) = Outcome().also { o ->
        runBlocking {
            withTimeout(30_000) {
                fromGraph<CommandDispatcher>().dispatch(CreateChatCommand(Chat(0, LocalDateTime.now()), Message(0, 0, text, MessageType.USER),
                    { o.active += it }, { o.errors += it }, { o.chatId = it }, classicPrompt))
            }
        }
    }

    /**
     * Same as createChat, but repeats a message in an existing chat, which has no id callback.
     */
    private fun repeat(chatId: Long, text: String) = Outcome().also { o ->
        runBlocking {
            withTimeout(30_000) {
                fromGraph<CommandDispatcher>().dispatch(RepeatMessageCommand(Message(0, chatId, text, MessageType.USER),
                    { o.active += it }, { o.errors += it }, classicPrompt))
            }
        }
    }

    /**
     * The first emission of the messages query is the chat's stored messages at that moment.
     */
    private fun messages(chatId: Long) = runBlocking { fromGraph<QueryDispatcher>().dispatch(GetMessagesByChatIdQuery(chatId)).first() }

    /**
     * The app as a later start finds it (onboarding done), waiting for the home screen. The test
     * advances Compose's clock itself (its endless spinners and animations never let it go idle)
     * and clicks through the semantics action.
     */
    private fun launchHome(): ActivityScenario<MainActivity> {
        // Must be turned off before launching, otherwise waitForIdle would wait on the endless
        // animations.
        compose.mainClock.autoAdvance = false
        // With onboarding marked as done, the app opens straight on home.
        runBlocking { fromGraph<ShowOnboardingDataStore>().updateData { OnboardingState(default = false, premium = false) } }
        return launchApp().also { settleUntil { "Classic" in screenTexts(compose) } }
    }

    /**
     * Each round advances the clock by 100 ms and settles once, so 150 rounds give up after about
     * 15 seconds of virtual time.
     */
    private fun settleUntil(rounds: Int = 150, done: () -> Boolean) {
        repeat(rounds) {
            // Checked before the first advance, so a condition that already holds costs no time.
            if (done()) return
            compose.mainClock.advanceTimeBy(100)
            settle(compose, 1)
        }
        // The final check repeats done once more and puts the screen's texts in the failure
        // message.
        assertTrue("not reached; on screen: ${screenTexts(compose)}", done())
    }

    /** A chat service that streams [pieces], flushing each; with [cut] it announces more than it sends and drops the connection. */
    private fun streaming(pieces: List<String>, cut: Boolean): String {
        // Port 0 lets the system pick a free port, read back below.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // A length of 0 makes HttpServer send the body chunked; a cut one announces 100 bytes
            // more than the pieces hold, so the reader waits for bytes that never come.
            exchange.sendResponseHeaders(200, if (cut) pieces.sumOf { it.length } + 100L else 0)
            // Each piece is flushed and followed by a short pause, so it reaches the client as its
            // own part of the stream.
            pieces.forEach { exchange.responseBody.write(it.toByteArray()); exchange.responseBody.flush(); Thread.sleep(1) }
            exchange.close()
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/v1/create-chat-completion"
    }

    /** A server that answers the first [failures] requests with HTTP 500, then [body]; returns its URL and request count. */
    private fun flaky(failures: Int, body: ByteArray): Pair<String, AtomicInteger> {
        val count = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val ok = count.incrementAndGet() > failures
            // The declared length 5 matches the five bytes of the error body.
            exchange.sendResponseHeaders(if (ok) 200 else 500, if (ok) body.size.toLong() else 5)
            exchange.responseBody.use { it.write(if (ok) body else "error".toByteArray()) }
        }
        server.start()
        // The path does not matter, since the context at the root answers every request.
        return "http://127.0.0.1:${server.address.port}/data.json" to count
    }
}
