/*
 * Posts a chat completion request as JSON through OkHttp and hands back the streamed response body
 * as a Flow of text chunks. The suspend call serializes the request with Moshi, queues an
 * asynchronous call and waits; a successful response resumes the caller with a channel-backed
 * flow, and the OkHttp callback thread then reads the body into that channel. Failures set the
 * active state to false, and some paths also report an ErrorType or record to Crashlytics.
 * Cancelling the caller cancels the HTTP call.
 */
package com.obdelio.dreambook.application.chat

import com.obdelio.dreambook.application.chat.models.ChatCompletionRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class ChatService(
    private val client: OkHttpClient,
    private val moshi: Moshi
) {
    private val mediaType = "application/json".toMediaTypeOrNull()

    /**
     * Suspends until the server answers, then returns a Flow of raw UTF-8 text chunks as they
     * arrive, ending with the body or at a read error, which onErrorChange reports. Transport
     * failures and HTTP error answers cancel the caller with the exception.
     */
    suspend fun postChatCompletionRequest(
        request: ChatCompletionRequest,
        onErrorChange: (ErrorType) -> Unit,
        onOpenAiIsActiveStateChange: (Boolean) -> Unit
    ): Flow<String> = suspendCancellableCoroutine { continuation ->
        try {
            val adapter = moshi.adapter(ChatCompletionRequest::class.java)
            val json = adapter.toJson(request)

            val body = json.toRequestBody(mediaType)

            // The JVM system property dreambook.chat.url, when set, replaces the default endpoint.
            val httpRequest = Request.Builder()
                .url(System.getProperty("dreambook.chat.url", "https://api.chat-service.example/v1/create-chat-completion"))
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build()

            val call = client.newCall(httpRequest)

            // Callbacks run on OkHttp's own threads, so the blocking body read below never blocks
            // the suspended caller.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    try {
                        onOpenAiIsActiveStateChange(false)

                        // Cancelling with e makes the suspended caller throw it; this path sets
                        // the active state to false but sends no ErrorType.
                        continuation.cancel(e)
                    } catch (e: Exception) {
                        onOpenAiIsActiveStateChange(false)

                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx answer, for example 429, closes the body first to free the
                    // connection, then cancels the caller with IOException("HTTP 429").
                    if (!response.isSuccessful) {
                        response.close()
                        return onFailure(call, IOException("HTTP ${response.code}"))
                    }
                    val channel = Channel<String>(Channel.BUFFERED)
                    try {
                        // Resuming before reading lets the caller collect while bytes still
                        // arrive; the flow from consumeAsFlow can be collected only once.
                        continuation.resume(value = channel.consumeAsFlow())

                        // Stream the response body chunk by chunk into the channel
                        response.body?.source()?.let { source ->
                            val buffer = Buffer()

                            while (!source.exhausted()) {
                                // Each read appends whatever bytes are ready, and readUtf8 below
                                // drains the buffer, so chunk edges follow network reads rather
                                // than message boundaries.
                                source.read(buffer, Long.MAX_VALUE)

                                // Waits while the channel's buffer is full, so no chunk is lost.
                                channel.trySendBlocking(buffer.readUtf8())
                            }
                        }
                    } catch (e: Exception) {
                        // A read error lets the flow end normally, so the error reaches the UI
                        // only through these callbacks.
                        onOpenAiIsActiveStateChange(false)
                        onErrorChange(ErrorType.Network)
                    } finally {
                        // Ends the flow after a read error too, and hands the connection back.
                        channel.close()
                        response.close()
                    }
                }
            })

            // A caller that stops waiting, or later cancels collection, cancels the call, which
            // makes a running body read fail into the catch above.
            continuation.invokeOnCancellation { call.cancel() }
        } catch (e: UnknownHostException) {
            // Failures before the call is queued, such as serialization errors, report Network,
            // cancel the caller and are recorded to Crashlytics.
            onOpenAiIsActiveStateChange(false)
            onErrorChange(ErrorType.Network)
            continuation.cancel(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            onOpenAiIsActiveStateChange(false)
            onErrorChange(ErrorType.Network)
            continuation.cancel(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
