/*
 * Loads dream book content over HTTP and keeps a token allowance in a data store that refills on a
 * schedule. The loaded list is exposed through a StateFlow, which stays null until init() finishes
 * a fetch. Construction alone starts a coroutine that watches the token store and resets the
 * current tokens to the maximum once the period has passed. Each fetch also writes the maximum and
 * unit from the response into the same store, and the watcher reads them from there.
 */
package com.obdelio.dreambook.application.dreamBook

import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.application.dreamBook.models.DreamBooks
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DreamBookService(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val tokensDataStore: TokensDataStore,
) {


    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Null means no fetch has completed yet, while an empty list means a fetch ended with nothing
     * or failed three times.
     */
    private val _dreamBooks = MutableStateFlow<List<DreamBook>?>(null)

    val dreamBooks: StateFlow<List<DreamBook>?> = _dreamBooks.asStateFlow()

    init {
        coroutineScope.launch {
            startAutoRefresh()
        }
    }

    fun init() {
        coroutineScope.launch {
            _dreamBooks.value = getDreamBooks()
        }
    }

    private suspend fun startAutoRefresh() {
        // This runs for every store emission, including the one caused by its own update below;
        // that pass sees a fresh lastUpdate, so it does not refill again.
        tokensDataStore.data.collect {

            val now = LocalDateTime.now()

            // A month counts as 30 days, and an unknown unit skips the check for this emission.
            // For example, with unit "week" and lastUpdate ten days ago, 7 days have passed, so
            // the tokens refill.
            val duration = when (it.unit) {
                "day" -> Duration.ofDays(1)
                "week" -> Duration.ofDays(7)
                "month" -> Duration.ofDays(30)
                else -> return@collect
            }

            // Refill tokens to the maximum once the period has elapsed
            if (it.lastUpdate.plus(duration).isBefore(now)) {
                tokensDataStore.updateData {
                    it.copy(
                        currentTokens = it.maxTokens,
                        maxTokens = it.maxTokens,
                        unit = it.unit,
                        lastUpdate = LocalDateTime.now()
                    )
                }
            }
        }
    }

    @Suppress("ControlFlowWithEmptyBody")
    private suspend fun getDreamBooks(): List<DreamBook> {

        var dreamBooks: List<DreamBook> = emptyList()

        var triesCount = 0

        // Up to three attempts, one second apart
        while (triesCount < 3) {
            try {

                withContext(Dispatchers.IO) {
                    val dreamBooksRequest: Request = Request.Builder()
                        .url(System.getProperty("dreambook.content.url", "https://content.example/v1/main_data_ios.json"))
                        .build()

                    val response = client.newCall(dreamBooksRequest).execute()

                    val dreamBooksAdapter = moshi.adapter(DreamBooks::class.java)

                    val body = response.body ?: run {
                        dreamBooks = emptyList()
                        response.close()
                        return@withContext
                    }

                    val bodyStr = body.string() ?: run {
                        dreamBooks = emptyList()
                        response.close()
                        return@withContext
                    }

                    // If the period fields are missing, the allowance falls back to 5 tokens per
                    // week.
                    tokensDataStore.updateData {
                        it.copy(
                            maxTokens = dreamBooksAdapter.fromJson(bodyStr)?.period?.value
                                ?: 5,
                            unit = dreamBooksAdapter.fromJson(bodyStr)?.period?.unit ?: "week"
                        )
                    }

                    dreamBooks = dreamBooksAdapter.fromJson(bodyStr)?.dreamBooks ?: emptyList()

                    response.close()
                }

                // The loop breaks once withContext returns, including on the empty-body paths, so
                // those count as done and are not retried.
                break

            } catch (ignored: UnknownHostException) {
                // After three failures the loop ends and returns the empty list; unknown-host
                // errors are not sent to Crashlytics.
                triesCount++
                delay(1000)
            } catch (e: Exception) {
                triesCount++
                delay(1000)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        return dreamBooks
    }
}
