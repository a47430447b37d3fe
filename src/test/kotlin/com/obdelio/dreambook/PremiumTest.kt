/*
 * Drives the premium, billing, ads and session-sync paths, partly through the launched app's
 * Compose screens and partly by calling objects from the graph directly. Before each test
 * Compose's main clock is switched to manual. step, tap and settleUntil then move it in 100 ms
 * slices, so endless animations cannot keep waits from returning. UI tests start past onboarding
 * on the sections and find their way by visible text. Non-UI tests start the StandIns backend and
 * poll the premium store with await, which reports the network as available before each check. The
 * app is closed after each test.
 */
package com.obdelio.dreambook

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.obdelio.dreambook.application.ads.RewardAds
import com.obdelio.dreambook.application.google.googleBilling.BillingClientWrapper
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.application.premium.PremiumSynchronizationManager
import com.obdelio.dreambook.application.premium.getSubscriptionInfo
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.authorizationCommands.SignInWithGoogleCommand
import com.obdelio.dreambook.core.command.operations.subscriptionCommands.PurchaseInAppSubscriptionCommand
import com.obdelio.dreambook.core.command.operations.subscriptionCommands.PurchaseInAppSubscriptionCommandResult
import com.obdelio.dreambook.database.dataStore.AdsCounter
import com.obdelio.dreambook.database.dataStore.AdsDataStore
import com.obdelio.dreambook.database.dataStore.OnboardingState
import com.obdelio.dreambook.database.dataStore.Premium
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.SessionDataStore
import com.obdelio.dreambook.database.dataStore.ShowOnboardingDataStore
import com.obdelio.dreambook.ui.utils.formatters.currencyFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standins.StandIns
import java.math.BigDecimal
import java.time.Duration
import java.time.Instant
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumTest {
    /**
     * The rule drives Compose content in activities the test launches, instead of content of its
     * own, and runs its effects on Dispatchers.Main.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(Dispatchers.Main)

    /**
     * Built once. Expected prices go through this RUB formatter, so they are written the way it
     * renders them under the current default locale.
     */
    private val rub = currencyFormatter("RUB")

    /** Spinners and Lottie loop forever: Compose's clock moves only in [step]s. */
    @Before
    fun stepTheComposeClock() {
        // With autoAdvance off, time moves only when advanceTimeBy is called in step.
        compose.mainClock.autoAdvance = false
    }

    @After
    fun close() = closeApp()

    /**
     * Each round moves the clock 100 ms and settles once, so the default 20 rounds cover 2 seconds
     * of Compose time.
     */
    private fun step(rounds: Int = 20) = repeat(rounds) {
        compose.mainClock.advanceTimeBy(100)
        settle(compose, 1)
    }

    /** Taps once the screen has come to rest (a tap on a moving list only stops it). */
    private fun tap(text: String) {
        // Ten rounds, 1 second of Compose time, before the node is looked up and clicked.
        step(10)
        val node = compose.onNodeWithText(text)
        runCatching { node.performScrollTo() } // only where the node sits in a scrolling column
        node.performClick()
    }

    /** Starts the app past onboarding, on the sections. */
    private fun launchAtSections(): ActivityScenario<MainActivity> {
        // Marks both onboardings as seen before launch, so the app opens straight on the sections.
        // The launch then waits until "Settings" is visible.
        runBlocking { fromGraph<ShowOnboardingDataStore>().updateData { OnboardingState(default = false, premium = false) } }
        return launchApp().also { settleUntil { "Settings" in screenTexts(compose) } }
    }

    /**
     * Goes through Settings, then More, waiting for each screen's label before the next tap. It
     * then settles for 2 more seconds.
     */
    private fun openPremiumScreen() {
        tap("Settings")
        settleUntil { "More" in screenTexts(compose) }
        tap("More")
        settleUntil { "Get Premium" in screenTexts(compose) }
        step()
    }

    private fun settleUntil(rounds: Int = 150, done: () -> Boolean) {
        // done is checked before every step, so a state that is already reached costs no time.
        // After 150 steps, 15 seconds of Compose time, the assertion fails and lists the texts on
        // screen.
        repeat(rounds) { if (done()) return; step(1) }
        assertTrue("the app did not get there: " + screenTexts(compose), done())
    }

    /** Waits (bounded) for [value] to be non-null while the network is reported available. */
    private fun <T : Any> await(value: () -> T?): T {
        // Up to 200 tries 100 ms apart, about 20 seconds of wall time, reporting the network
        // before each check. After the loop it checks one last time, then fails with "timed out".
        repeat(200) { networkAvailable(); value()?.let { return it }; Thread.sleep(100) }
        return value() ?: error("timed out")
    }

    /**
     * Reads the current Premium from the given store, by default the graph's own.
     */
    private fun premium(store: PremiumDataStore = fromGraph()): Premium = runBlocking { store.data.first() }

    @Test
    fun premiumScreenShowsThePlayTariffs() {
        launchAtSections()
        openPremiumScreen()
        val texts = screenTexts(compose)
        // Each expected price is formatted with rub. On failure, the first assertion prints every
        // text on screen.
        listOf("300", "750", "1990").forEach { assertTrue(texts.toString(), rub.format(BigDecimal(it)) in texts) }
        assertTrue("${rub.format(BigDecimal("250"))} / month" in texts)
        assertTrue("Free trial, then ${rub.format(BigDecimal("750"))} every 3 months" in texts)
    }

    @Test
    fun sbpPurchaseReachesThePendingScreenAndFollowsTheStatus() {
        val locale = Locale.getDefault()
        // The locale change lasts for the whole test and is undone in finally, so later tests run
        // under the device's locale again.
        Locale.setDefault(Locale("ru", "RU")) // SBP is offered in Russian only
        try {
            val app = launchAtSections()
            openPremiumScreen()
            tap("Pay through SBP")
            settleUntil { "Continue with Google" in screenTexts(compose) }
            // The sheet shows the backend's in-app subscription for the chosen tariff.
            settleUntil { screenTexts(compose).containsAll(listOf("Premium for three months", currencyFormatter("RUB").format(BigDecimal("749")))) }
            tap("Continue with Google")
            // Two steps let the sign-in activity start. The test then answers that started
            // activity with RESULT_OK and the account as an extra, with an expiry one hour ahead
            // in epoch seconds.
            step(2)
            val account = GoogleSignInAccount.zaa("g-sbp", "id-token-sbp", "sbp@example.com", "SBP", "SBP", "User", null,
                Instant.now().plusSeconds(3600).epochSecond, "g-sbp", emptySet())
            app.onActivity {
                val signIn = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            }
            // The payment wait screen appears only after the account has come back as the sign-in
            // result.
            settleUntil { "Waiting for payment" in screenTexts(compose) }
            // The confirmation URL opens once the backend has answered the purchase.
            val opened = mutableListOf<String?>()
            // Each round drains every activity started on the application since the previous round
            // and keeps its data URI. generateSequence stops at the first null, and the wait ends
            // once some URI contains /pay/.
            settleUntil {
                opened += generateSequence { shadowOf(appContext as Application).nextStartedActivity }.map { it.dataString }
                opened.any { it?.contains("/pay/") == true }
            }
            // The backend's last purchase, read under its lock, is the one the app just made. Its
            // id must end the URL that was opened.
            val purchase = synchronized(StandIns.backend) { StandIns.backend.purchases.last() }
            assertEquals("subscription-three_months", purchase.subscription.id)
            assertTrue(opened.toString(), opened.any { it?.endsWith("/pay/${purchase.id}") == true })
            // Still pending after a few polls: the screen stays.
            step(70)
            // After 70 more steps, 7 seconds of Compose time, the purchase is still PENDING on the
            // backend, the wait screen is still shown and no premium is stored.
            assertEquals("PENDING", purchase.status)
            assertTrue("Waiting for payment" in screenTexts(compose))
            assertFalse(premium().isActive)
            // Paid (test code only): the screen closes and premium is stored.
            StandIns.backend.confirmPurchase(purchase.id)
            // First the stored premium must turn active, then the screen must move on to its
            // premium state.
            settleUntil { premium().isActive }
            settleUntil { "You have Premium" in screenTexts(compose) }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun chatAdActionRunsWhenNoAdIsLoaded() {
        // The ads counter is set with currentValue equal to maxValue, 5 of 5, before the app
        // launches.
        runBlocking { fromGraph<AdsDataStore>().updateData { AdsCounter(currentValue = 5, maxValue = 5) } }
        launchAtSections()
        settleUntil { "Classic" in screenTexts(compose) }
        tap("Classic")
        settleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // No rewarded ad is loaded, so the action that follows the ad step has to run without one.
        assertNull(fromGraph<RewardAds>().rewardedAd)
        compose.onNode(hasSetTextAction()).performTextInput("I dreamed of a white horse")
        step(2)
        // The send button has no text to find it by. It is the first clickable whose left edge is
        // at or right of the field's right edge and whose vertical span overlaps the field.
        val field = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        // The send button: the clickable to the right of the text field.
        val clickables = compose.onAllNodes(hasClickAction())
        val send = clickables.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.left >= field.right && it.boundsInRoot.top < field.bottom && it.boundsInRoot.bottom > field.top
        }
        clickables[send].performClick()
        // The action after the ad restarts the counter with a target of 2 or 3.
        val counter = { runBlocking { fromGraph<AdsDataStore>().data.first() } }
        // After the action, the counter restarts at 0 with a new maximum that must lie in 2..3.
        settleUntil { counter().currentValue == 0 }
        assertTrue(counter().maxValue in 2..3)
    }

    @Test
    fun playPurchasesMakePremiumActive() {
        StandIns.start()
        val purchase = Purchase(listOf("premium"), "play-token-1", Purchase.PurchaseState.PURCHASED, false)
        // Seeds one PURCHASED, unacknowledged purchase of "premium". The finally block sets the
        // list back to empty so that no other test sees it.
        BillingClient.testPurchases = listOf(purchase)
        try {
            // Starting the billing connection on an IO scope must pick that purchase up. Premium
            // then turns active, and the purchase is acknowledged.
            fromGraph<BillingClientWrapper>().startBillingConnection(CoroutineScope(Dispatchers.IO))
            await { premium().takeIf { it.isActive } }
            assertTrue(purchase.isAcknowledged)
        } finally {
            BillingClient.testPurchases = emptyList()
        }
    }

    @Test
    fun sessionTakesTheBackendAnswer() {
        StandIns.start()
        val sessions = fromGraph<SessionDataStore>()
        // Waits until the first sync's anonymous session is stored, so the Google sign-in below
        // comes after it.
        await { runBlocking { sessions.data.first() } } // the anonymous session of the first sync
        val commands = fromGraph<CommandDispatcher>()
        runBlocking {
            commands.dispatch(SignInWithGoogleCommand("id-token-sync"))
            val bought = commands.dispatch(PurchaseInAppSubscriptionCommand("subscription-year")).getOrNull()
            // The yearly purchase is confirmed on the backend. Nothing has synced since, so
            // premium is still inactive on the next line.
            StandIns.backend.confirmPurchase((bought as PurchaseInAppSubscriptionCommandResult.Success).id)
            assertFalse(premium().isActive)
            commands.dispatch(SignInWithGoogleCommand("id-token-sync")) // a new session: sync again
        }
        val active = await { premium().takeIf { it.isActive } }
        val inAYear = Instant.now().plus(Duration.ofDays(365)).toEpochMilli()
        // The stored expiry must fall within 2 days of one year from now, both measured in epoch
        // milliseconds.
        assertTrue(active.toString(), Math.abs(active.expiryDateTime - inAYear) < Duration.ofDays(2).toMillis())
    }

    @Test
    fun noSessionClearsPremium() {
        StandIns.start()
        // Premium and session stores on their own preference files, so the graph's stores are
        // untouched. No session is ever written to "no-session".
        fun store(name: String) = PreferenceDataStoreFactory.create { appContext.preferencesDataStoreFile(name) }
        val premiumStore = PremiumDataStore(store("premium-no-session"))
        runBlocking { premiumStore.updateData { Premium(isActive = true, expiryDateTime = 1) } }
        // The manager is built by hand from these stores. After init, with no session, it must
        // reset premium from active with expiry 1 to inactive with expiry 0. Its scope is
        // cancelled in finally.
        val manager = PremiumSynchronizationManager(Dispatchers.IO, NetworkStatusTracker(appContext), premiumStore,
            BillingClientWrapper(appContext), fromGraph(), SessionDataStore(store("no-session")))
        try {
            manager.init()
            assertEquals(Premium(isActive = false, expiryDateTime = 0), await { premium(premiumStore).takeIf { !it.isActive } })
        } finally {
            manager.coroutineScope.cancel()
        }
    }

    @Test
    fun subscriptionInfoReadsTheRecurringPhase() {
        // Reads the current product details directly, without waiting on them.
        val details = fromGraph<BillingClientWrapper>().subscribeForSale.value
        // three-months yields 750 RUB with a free trial, and month has no trial. An unknown plan
        // id throws NoSuchElementException, and null details throw IllegalStateException.
        val threeMonths = details.getSubscriptionInfo("three-months")
        assertEquals(0, BigDecimal("750").compareTo(threeMonths.price))
        assertEquals("RUB", threeMonths.currencyCode)
        assertTrue(threeMonths.hasFreeTrial)
        assertFalse(details.getSubscriptionInfo("month").hasFreeTrial)
        assertThrows(NoSuchElementException::class.java) { details.getSubscriptionInfo("week") }
        assertThrows(IllegalStateException::class.java) { (null as ProductDetails?).getSubscriptionInfo("month") }
    }
}
