/*
 * Creates a new chat from start to finish: it stores the chat and the user's first message, then
 * passes the new chat id back through the command. When online, it also streams a completion for a
 * system prompt plus that message. An empty assistant row is inserted first and rewritten with the
 * accumulated text as non-empty chunks arrive. The caller learns about progress only through the
 * command's error and activity callbacks. For non-premium users, one token is deducted per
 * request.
 */
package com.obdelio.dreambook.core.command.operations.chatCommands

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
 * Обработчик команды создания нового чата — сохраняет чат и первое сообщение пользователя в базу данных,
 * отправляет системный промпт и сообщение пользователя в чат-сервис и записывает потоковый ответ
 * в сообщение ассистента.
 *
 * @property appDatabaseFlow поток текущего экземпляра базы данных, к которой идёт запись чата и сообщений
 */
class CreateChatCommandHandler @Inject constructor(
    private val appDatabaseFlow: StateFlow<@JvmSuppressWildcards DreamBookApplicationDatabase>,
    private val chatService: ChatService,
    private val networkStatusTracker: NetworkStatusTracker,
    private val tokensDataStore: TokensDataStore,
    private val premiumDataStore: PremiumDataStore
) : CommandHandler<CreateChatCommand, Unit> {

    private val json = Json {
        ignoreUnknownKeys = true
    }

    override suspend fun handle(command: CreateChatCommand) {
        withContext(Dispatchers.IO) {
            // The insert returns the new row id, which becomes the chat id linking the user
            // message, the assistant row and the command's caller.
            val chatId = appDatabaseFlow.value.chatDao().insert(command.chat)
            appDatabaseFlow.value.messageDao().insert(command.message.copy(chatId = chatId))
            command.changeChatId(chatId)

            // When offline, the chat and user message stay saved, but no assistant row is created.
            if (!networkStatusTracker.isOnline()) {
                command.onErrorChange(ErrorType.Network)
                command.onOpenAiIsActiveStateChange(false)

                return@withContext
            }

            val prompt = command.prompt

            // The role string comes from the enum name in lowercase, so MessageType.ASSISTANT
            // would be sent as assistant.
            val request = ChatCompletionRequest(
                listOf(
                    RequestMessage("system", prompt),
                    RequestMessage(
                        command.message.messageType.name.lowercase(),
                        command.message.message
                    )
                )
            )

            // The placeholder assistant row's id lets the streaming loop update one row instead of
            // inserting a row per chunk.
            val assistantId = appDatabaseFlow.value.messageDao().insert(
                command.message.copy(
                    chatId = chatId,
                    message = "",
                    messageType = MessageType.ASSISTANT
                )
            )

            var responseText = ""
            // This flag keeps the deduction to at most one per request, even though collect runs
            // once per chunk.
            var tokensCharged = false

            val premiumData = premiumDataStore.data.firstOrNull()
            // Missing premium data counts as not premium, so tokens are charged.
            val isPremiumActive = premiumData?.isActive == true

            try {
                chatService.postChatCompletionRequest(
                    request,
                    command.onErrorChange,
                    command.onOpenAiIsActiveStateChange
                ).collect { text ->
                    if (text.contains("unable_to_generate_interpretation_error_json")) return@collect command.onErrorChange(ErrorType.Message)
                    // The charge happens on the first chunk that isn't the error marker, even if
                    // that chunk is empty.
                    if (!isPremiumActive && !tokensCharged) {
                        tokensCharged = true

                        tokensDataStore.updateData { info -> info.copy(currentTokens = info.currentTokens - 1) }
                    }

                    if (text.isNotEmpty()) {
                        // The activity flag turns on only at the first non-empty chunk, since
                        // responseText stays empty until then.
                        if (responseText.isEmpty()) {
                            command.onOpenAiIsActiveStateChange(true)
                        }

                        responseText += text

                        // Each update writes the whole text so far, so chunks "Hel" and "lo" leave
                        // the row reading "Hel" and then "Hello".
                        appDatabaseFlow.value.messageDao().update(
                            command.message.copy(
                                chatId = chatId,
                                id = assistantId,
                                message = responseText,
                                messageType = MessageType.ASSISTANT
                            )
                        )
                    }
                }
                // This line runs after the stream ends normally, including when the error marker
                // was seen.
                command.onOpenAiIsActiveStateChange(false)
            } catch (e: ConnectException) {
                // Connection failures and unresolved hosts are both reported as network errors.
                command.onErrorChange(ErrorType.Network)
                command.onOpenAiIsActiveStateChange(false)
            } catch (e: UnknownHostException) {
                command.onErrorChange(ErrorType.Network)
                command.onOpenAiIsActiveStateChange(false)
            } catch (e: Exception) {
                // Cancellation is not reported as an error; only the activity flag is cleared.
                if (e !is CancellationException) command.onErrorChange(ErrorType.Server)
                command.onOpenAiIsActiveStateChange(false)
            }
        }
    }
}
