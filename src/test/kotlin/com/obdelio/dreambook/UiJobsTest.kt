/*
 * Drives whole user flows through the launched app: onboarding, history deletion, Google sign-in
 * and an offline start. It then checks network status, locale choice, set toggling and the
 * formatters directly. Compose's clock is manual, and round moves wall time, the main looper and
 * the Compose clock by 100 ms each. until and tap are built on round, which reports the network as
 * available unless a flow is run offline. Tests that start past onboarding write the seen state
 * before launch, and the app is closed after each test.
 */
package com.obdelio.dreambook

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Status
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.chatCommands.CreateChatCommand
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.chatQueries.GetHistoryChatsQuery
import com.obdelio.dreambook.database.dataStore.OnboardingState
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message
import com.obdelio.dreambook.ui.utils.formatters.currencyFormatter
import com.obdelio.dreambook.ui.utils.formatters.dateFormatter
import com.obdelio.dreambook.ui.utils.formatters.formatAsMonthWordEnding
import com.obdelio.dreambook.ui.utils.formatters.numberFormatter
import com.obdelio.dreambook.ui.utils.getLocale
import com.obdelio.dreambook.ui.utils.togglePresenceOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standins.StandIns
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** The jobs of issue 7 run through the app, then the rules their screens rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)

    /**
     * A substring match over every text on screen, so it also finds a title inside a longer label.
     */
    private fun shown(text: String) = screenTexts(compose).any { text in it }

    /** The loading indicators spin forever: Compose's clock moves only in [round]s. */
    @Before
    fun stepTheComposeClock() {
        compose.mainClock.autoAdvance = false
    }

    @After
    fun close() = closeApp()

    /** One step of [settle] that also moves Compose's clock; offline it tells no network callback anything. */
    private fun round(online: Boolean = true) {
        // Offline rounds skip only this report. The sleep gives work on other threads time to run
        // before the looper and the Compose clock move.
        if (online) networkAvailable()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
        compose.waitForIdle()
    }

    /** Settles round by round until [done]. */
    private fun until(what: String, online: Boolean = true, rounds: Int = 150, done: () -> Boolean) {
        // 150 rounds by default, about 15 seconds of wall time. On failure, the message lists the
        // texts on screen.
        repeat(rounds) {
            if (done()) return
            round(online)
        }
        assertTrue("Not reached: $what; on screen: ${screenTexts(compose)}", done())
    }

    /** Taps once the screen has come to rest (a tap on a moving pager or list only stops it). */
    private fun tap(node: SemanticsNodeInteraction, online: Boolean = true) {
        // Ten rounds, about 1 second, before the click.
        repeat(10) { round(online) }
        node.performClick()
    }

    private fun tap(text: String, online: Boolean = true) = tap(compose.onNodeWithText(text), online)

    /** Walks the onboarding pages and closes the premium onboarding. */
    private fun passOnboarding(online: Boolean = true) {
        // Each page is recognised by its button, and the previous page's button must be gone, so
        // no tap lands on a page that is still leaving. Close is found with assertExists inside
        // runCatching, so its absence counts as false.
        until("onboarding", online) { shown("Great") }
        tap("Great", online)
        until("second page", online) { shown("Good") && !shown("Great") }
        tap("Good", online)
        until("third page", online) { shown("Continue") && !shown("Good") }
        tap("Continue", online)
        until("premium onboarding", online) { runCatching { compose.onNodeWithContentDescription("Close").assertExists() }.isSuccess }
        tap(compose.onNodeWithContentDescription("Close"), online)
    }

    private fun startPastOnboarding(): ActivityScenario<MainActivity> {
        // OnboardingState(false, false) marks both onboardings as seen. The launch then waits for
        // "Diary".
        runBlocking { fromGraph<ShowOnboardingDataStore>().updateData { OnboardingState(false, false) } }
        return launchApp().also { until("sections") { shown("Diary") } }
    }

    /**
     * Reads the stored session on each access, null when there is none.
     */
    private val session get() = runBlocking { fromGraph<SessionDataStore>().data.first() }

    @Test
    fun onboardingShowsOnFirstStartOnlyThenLaterStartsOpenTheSections() {
        val first = launchApp()
        passOnboarding()
        until("sections after onboarding") { shown("Diary") && shown("Classic") }
        // The seen state must be stored before the first activity is closed; otherwise the second
        // launch would show onboarding again.
        until("onboarding marked as seen") { runBlocking { fromGraph<ShowOnboardingDataStore>().data.first() } == OnboardingState(false, false) }
        first.close()

        launchApp()
        val seen = mutableSetOf<String>()
        // Collects every text seen while settling, so even a briefly shown onboarding page is
        // caught.
        until("sections on a later start") { seen += screenTexts(compose); shown("Diary") && shown("Classic") }
        assertFalse("onboarding shown again: $seen", seen.any { "Tell us your dream" in it || it == "Great" })
    }

    @Test
    fun historyDeletesTheChatsSelectedByLongPressThenAllAfterTheDialogConfirms() {
        val app = startPastOnboarding()
        val commands = fromGraph<CommandDispatcher>()
        val history = fromGraph<QueryDispatcher>()
        // A supervisor scope on IO, cancelled at the end. Each dream waits until the history holds
        // i + 1 chats, so the chats are stored in order: red door, blue sea, green hill.
        val chats = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        listOf("red door", "blue sea", "green hill").forEachIndexed { i, dream ->
            // Not awaited: the command lasts as long as the chat service's reply stream.
            chats.launch {
                commands.dispatch(CreateChatCommand(Chat(0, LocalDateTime.now()), Message(0, 0, "I dreamt of a $dream", MessageType.USER),
                    {}, {}, {}, "Interpret the dream."))
            }
            until("chat $dream stored") { runBlocking { history.dispatch(GetHistoryChatsQuery).first().size } == i + 1 }
        }
        tap("Diary")
        until("history list") { shown("green hill") && shown("blue sea") }
        // The list shows today's date in dateFormatter's form.
        assertTrue(shown(dateFormatter.format(LocalDate.now())))

        // A tap opens the saved dream under its title.
        tap(compose.onNode(hasText("red door", substring = true)))
        until("saved dream") { shown("Your dream") }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until("history list again") { shown("green hill") && !shown("Your dream") }

        // The newest two: a long press (the finger stays down while the looper's clock passes the
        // long-press timeout) selects, then a tap adds to the selection.
        repeat(10) { round() }
        // Ten rounds first, so the list is at rest. Then eight rounds with the finger down move
        // the looper clock 800 ms before it lifts.
        val greenHill = compose.onNode(hasText("green hill", substring = true))
        greenHill.performTouchInput { down(center) }
        repeat(8) { round() }
        greenHill.performTouchInput { up() }
        // The selection count appears as an exact text: "1", then "2".
        until("one selected") { screenTexts(compose).contains("1") }
        tap(compose.onNode(hasText("blue sea", substring = true)))
        until("two selected") { screenTexts(compose).contains("2") }
        // The action is the last node on screen with the Button role. After the deletion, the same
        // matcher is used for the clear-all action.
        val iconButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        tap(compose.onAllNodes(iconButton).onLast())
        until("delete dialog") { shown("Delete") }
        tap("Delete")
        // Only red door, the chat never selected, may be left.
        until("selected chats deleted") { shown("red door") && !shown("green hill") && !shown("blue sea") }

        // Delete all: cancelling keeps the history, confirming clears it.
        tap(compose.onAllNodes(iconButton).onLast())
        until("clear dialog") { shown("Clear dream history?") }
        tap("Cancel")
        // Ten rounds after Cancel, so a late clear would already have shown.
        repeat(10) { round() }
        assertTrue(shown("red door"))
        tap(compose.onAllNodes(iconButton).onLast())
        until("clear dialog again") { shown("Clear dream history?") }
        tap("Clear")
        until("history empty") { shown("No dreams yet") && !shown("red door") }
        chats.cancel()
    }

    @Test
    fun googleSignInStoresTheSessionTheBackendIssuedAndSignOutClearsIt() {
        val app = startPastOnboarding()
        tap("Settings")
        until("settings") { shown("Account") }
        tap("Account")
        until("authorization sheet") { shown("Sign in with Google") }
        tap("Sign in with Google")
        repeat(2) { round() }

        // Play services' sign-in activity: it keeps the account in its store and hands it back as its result.
        val idToken = "google-id-token-" + System.nanoTime()
        app.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            val account = GoogleSignInAccount.zaa("1001", idToken, "dreamer@example.com", "Dreamer", "Dreamer", "Doe",
                null, System.currentTimeMillis() / 1000 + 3600, "dreamer-1001", emptySet())
            // The account is stored through zbn before the result is delivered. The result carries
            // both the account and a success status.
            zbn.zbc(activity).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        }
        until("Google session stored") { session?.isGuest == false }
        // The backend maps the id token to a user id. The session it last issued for that user
        // must be the stored one, with both tokens equal.
        val userId = StandIns.backend.googleUsers[idToken]
        val issued = StandIns.backend.sessions.last { it.userId == userId }
        assertEquals(issued.accessToken, session!!.accessToken)
        assertEquals(issued.refreshToken, session!!.refreshToken)
        // The network drops and returns: the app signs in again with the stored account, the sheet's finished sign-in does not.
        networkDropsAndReturns()
        until("signed in again") { StandIns.backend.sessions.count { it.userId == userId } >= 2 }
        repeat(10) { round() }
        // Ten further rounds follow reaching two sessions, and the count must still be exactly 2.
        // The newest of them must then become the stored session.
        assertEquals(2, StandIns.backend.sessions.count { it.userId == userId })
        val renewed = StandIns.backend.sessions.last { it.userId == userId }
        until("renewed session stored") { session?.accessToken == renewed.accessToken }

        until("sheet hidden") { !shown("Sign in with Google") }
        tap("Account")
        until("sign-out sheet") { shown("Sign out") }
        tap("Sign out")
        // After sign-out the store holds no session or a guest one, and the renewed session is
        // gone from the backend.
        until("session cleared") { session.let { it == null || it.isGuest } }
        assertFalse(renewed in StandIns.backend.sessions)
    }

    @Test
    fun offlineTheHomeShowsTheNetworkErrorSnackBarAndLoadsWhenTheNetworkReturns() {
        launchApp()
        until("onboarding") { shown("Great") }
        // From here on no network callback hears of a network: the home opens offline.
        passOnboarding(online = false)
        // With onboarding passed offline, the home opens with no network: the snack bar shows and
        // no dream book is listed. Ordinary rounds then report the network, and the dream books
        // appear.
        until("network error snack bar", online = false) { shown("Network connection error") }
        assertFalse(shown("Classic"))
        until("dream books after the network returns") { shown("Classic") }
    }

    @Test
    fun theNetworkStatusFollowsTheNetworkAwayAndBack() {
        val statuses = CopyOnWriteArrayList<NetworkStatus>()
        // A thread-safe list filled from an IO coroutine. Each wait is capped at 100 tries of 50
        // ms, about 5 seconds.
        val collecting = CoroutineScope(Dispatchers.IO).launch { fromGraph<NetworkStatusTracker>().networkStatus.collect { statuses += it } }
        // The network is reported until two statuses have arrived. Unavailable comes first, before
        // any network is reported.
        repeat(100) { if (statuses.size < 2) { networkAvailable(); Thread.sleep(50) } }
        networkDropsAndReturns()
        repeat(100) { if (statuses.size < 4) Thread.sleep(50) }
        collecting.cancel()
        assertEquals(listOf(NetworkStatus.Unavailable, NetworkStatus.Available, NetworkStatus.Unavailable, NetworkStatus.Available), statuses)
    }

    @Test
    fun getLocalePrefersTheDeviceLanguageThenEnglishThenTheFirstOffered() {
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale("ru", "RU"))
            // With ru as the device language, ru is picked from en and ru. Without ru, en is
            // picked, and with neither the first offered, de. An empty list gives null.
            assertEquals("ru", getLocale(listOf("en", "ru")))
            assertEquals("en", getLocale(listOf("de", "en")))
            assertEquals("de", getLocale(listOf("de", "fr")))
            assertNull(getLocale(emptyList()))
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun togglePresenceOfAddsAnAbsentIdAndRemovesAPresentOne() {
        val ids = mutableSetOf(1L, 2L)
        // 2 is present and is removed; 3 is absent and is added.
        ids.togglePresenceOf(2L)
        assertEquals(setOf(1L), ids)
        ids.togglePresenceOf(3L)
        assertEquals(setOf(1L, 3L), ids)
    }

    @Test
    fun formattersGiveTheTextsTheScreensShow() {
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            // Under Locale.US the date shows day.month.year and drops the time. EUR gets grouping
            // and .00. numberFormatter keeps only the decimals its value needs, so 1E+1 prints as
            // 10.
            assertEquals("05.03.2024", dateFormatter.format(LocalDateTime.of(2024, 3, 5, 23, 59)))
            assertEquals("$4.99", currencyFormatter("USD").format(BigDecimal("4.99")))
            assertEquals("€1,299.00", currencyFormatter("EUR").format(BigDecimal("1299")))
            assertEquals("15", numberFormatter(BigDecimal("15")).format(BigDecimal("15")))
            assertEquals("12.5", numberFormatter(BigDecimal("12.5")).format(BigDecimal("12.5")))
            assertEquals("10", numberFormatter(BigDecimal("1E+1")).format(BigDecimal("1E+1")))
        } finally {
            Locale.setDefault(device)
        }
        val words = mutableMapOf<Int, String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // formatAsMonthWordEnding is called inside composition on a bare activity. Idling the main
        // looper composes it once: 1 and 21 give "Month", 3 and 11 give "Months".
        activity.setContent { listOf(1, 3, 11, 21).forEach { words[it] = formatAsMonthWordEnding(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf(1 to "Month", 3 to "Months", 11 to "Months", 21 to "Month"), words)
    }
}
