/*
 * Fetches a JSON list of articles over HTTP off the main thread and publishes it through a state
 * flow. init launches getArticles on the class's IO scope, and its result replaces the initial
 * null. Collectors see null until that load ends, then a list that is empty if the body was
 * missing or every attempt failed.
 */
package com.obdelio.dreambook.application.article

import com.obdelio.dreambook.application.article.models.Article
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.OkHttpClient
import java.net.UnknownHostException

class ArticleService(
    private val client: OkHttpClient,
    private val moshi: Moshi,
) {

    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Null means not loaded yet, which a collector can tell apart from a finished load that came
     * back empty.
     */
    private val _articles = MutableStateFlow<List<Article>?>(null)
    val articles: StateFlow<List<Article>?> = _articles.asStateFlow()

    fun init() {
        // Each call starts another fetch, and whichever one finishes last sets the value.
        coroutineScope.launch { _articles.value = getArticles() }
    }

    private suspend fun getArticles(): List<Article> {
        // Stays empty if all three attempts throw.
        var result = emptyList<Article>()
        var tries = 0
        // Up to three attempts, one second apart
        loop@ while (tries < 3) {
            try {
                withContext(Dispatchers.IO) {
                    val request = Request.Builder()
                        .url(System.getProperty("dreambook.stories.url", "https://stories.example/v1/stories_data_ios.json"))
                        .build()

                    val response = client.newCall(request).execute()
                    val listType = Types.newParameterizedType(
                        List::class.java,
                        Article::class.java
                    )
                    val adapter: JsonAdapter<List<Article>> = moshi.adapter(listType)
                    // A missing body and a JSON null both become an empty list.
                    result = response.body?.string()?.let { adapter.fromJson(it) ?: emptyList() } ?: emptyList()
                    response.close()
                }
                break@loop
            } catch (e: UnknownHostException) {
                tries++
                delay(1000)
            } catch (e: Exception) {
                // Unknown hosts are retried silently; any other exception is also reported to
                // Crashlytics after the wait.
                tries++
                delay(1000)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return result
    }
}
