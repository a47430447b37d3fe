/*
 * Regenerates an assistant reply for a stored chat message by streaming a chat completion into a
 * new database row. handle checks connectivity and builds a two-message request from the command's
 * prompt and message. It then inserts a blank assistant copy of the message and collects the
 * streamed chunks, rewriting that row with the accumulated text after each one. Results reach the
 * caller only through the command's onErrorChange and onOpenAiIsActiveStateChange callbacks, and
 * the success path and each caught failure end by setting the active flag to false.
 */
package com.obdelio.dreambook.core.command.operations.messageCommands

import com.obdelio.dreambook.application.chat.ChatService
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.application.chat.models.ChatCompletionRequest
import com.obdelio.dreambook.application.chat.models.RequestMessage
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandHandler
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.obdelio.dreambook.database.dbManager.DreamBookApplicationDatabase
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The database is read through appDatabaseFlow.value at every access, so each insert, lookup and
 * update uses whichever instance the flow holds at that moment.
 */
class RepeatMessageCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>,
    private val chatService: ChatService,
    private val networkStatusTracker: NetworkStatusTracker,
    private val tokensDataStore: TokensDataStore,
    private val premiumDataStore: PremiumDataStore,
): CommandHandler<RepeatMessageCommand, Unit> {

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun handle(command: RepeatMessageCommand) {
        withContext(Dispatchers.IO) {
            // Returning here happens before any database write, so an offline attempt leaves no
            // blank assistant row behind.
            if (!networkStatusTracker.isOnline()) {
                command.onErrorChange(ErrorType.Network)
                command.onOpenAiIsActiveStateChange(false)
                return@withContext
            }

            // The second message's role is the enum constant's name in lower case, e.g.
            // MessageType.ASSISTANT becomes "assistant".
            val messages = listOf(
                RequestMessage(
                    role = "system",
                    content = command.prompt
                ),
                RequestMessage(
                    role = command.message.messageType.name.lowercase(),
                    content = command.message.message
                )
            )
            val requestBody = ChatCompletionRequest(messages = messages)
            // an empty assistant message is stored first and filled while the response streams in
            val newMessageId = appDatabaseFlow.value.messageDao().insert(
                command.message.copy(
                    message = "",
                    messageType = MessageType.ASSISTANT
                )
            )
            // Only the first emitted premium value is read; if the flow ends without emitting,
            // isPremium falls back to false and a token is charged.
            val premiumStateValue = premiumDataStore.data.firstOrNull()
            val isPremium = premiumStateValue?.isActive ?: false
            // Every chunk is appended here, so each database update writes the whole reply so far
            // rather than only the latest piece.
            var fullMessage = ""
            var unableToGenerateResponseError = false
            var tokenCharged = false

            try {
                val result = chatService.postChatCompletionRequest(
                    request = requestBody,
                    onErrorChange = command.onErrorChange,
                    onOpenAiIsActiveStateChange = command.onOpenAiIsActiveStateChange
                )

                result.collect { partialMessage ->
                    if (partialMessage.contains("unable_to_generate_interpretation_error_json")) {
                        unableToGenerateResponseError = true
                        return@collect
                    }
                    fullMessage += partialMessage

                    val existingMessage =
                        appDatabaseFlow.value.messageDao().getMessageById(newMessageId)
                    // If the row cannot be found, a Database error is reported and this chunk is
                    // skipped, but collection continues with the next chunk.
                    if (existingMessage == null) {
                        command.onErrorChange(ErrorType.Database)
                        command.onOpenAiIsActiveStateChange(false)
                        return@collect
                    } else {
                        // Literal backslash-n pairs in the text become real line breaks, e.g.
                        // "a\\nb" is stored as "a", a newline, then "b".
                        appDatabaseFlow.value.messageDao().update(
                            existingMessage.copy(
                                message = fullMessage.replace("\\n", "\n")
                            )
                        )
                    }

                    // A non-premium reply costs one token per request, charged on the first
                    // stored chunk, as in CreateChatCommandHandler.
                    if (!isPremium && !tokenCharged) {
                        tokenCharged = true
                        tokensDataStore.updateData { it.copy(currentTokens = it.currentTokens - 1) }
                    }
                }
                // The Message error is raised only once the stream has finished, and always before
                // the active flag is cleared.
                if (unableToGenerateResponseError) command.onErrorChange(ErrorType.Message)
                command.onOpenAiIsActiveStateChange(false)
            } catch (e: ConnectException) {
                // Connection and DNS failures report a network error, any other failed call a
                // server error; a cancelled request reports none.
                command.onErrorChange(ErrorType.Network)
                command.onOpenAiIsActiveStateChange(false)
            } catch (e: UnknownHostException) {
                command.onErrorChange(ErrorType.Network)
                command.onOpenAiIsActiveStateChange(false)
            } catch (e: Exception) {
                if (e !is CancellationException) command.onErrorChange(ErrorType.Server)
                command.onOpenAiIsActiveStateChange(false)
            }
        }
    }

}
