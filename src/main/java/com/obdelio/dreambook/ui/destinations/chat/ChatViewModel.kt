/*
 * Holds the chat screen's state: input text, current chat id, messages, the dream book whose
 * prompt goes into each request, the ads counter, premium status and token info. The init block
 * wires the reactive parts. A change of chatId swaps the message query. When openAiIsActive turns
 * false, the running request job is cancelled and empty messages are deleted. createChat and
 * repeatRequest store their coroutine in job, and the commands report back through
 * onOpenAiIsActiveStateChange, onErrorChange and onChatIdChange. The dream book is fetched only
 * while the network reports Available; until then the prompt passed to commands falls back to an
 * empty string.
 */
package com.obdelio.dreambook.ui.destinations.chat

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.dreambook.application.ads.RewardAds
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.application.dreamBook.models.DreamBook
import com.obdelio.dreambook.application.network.NetworkStatus
import com.obdelio.dreambook.application.network.NetworkStatusTracker
import com.obdelio.dreambook.core.command.CommandDispatcher
import com.obdelio.dreambook.core.command.operations.chatCommands.CreateChatCommand
import com.obdelio.dreambook.core.command.operations.messageCommands.DeleteEmptyMessageCommand
import com.obdelio.dreambook.core.command.operations.messageCommands.RepeatMessageCommand
import com.obdelio.dreambook.core.query.QueryDispatcher
import com.obdelio.dreambook.core.query.operations.dreamBookQueries.GetDreamBookQuery
import com.obdelio.dreambook.core.query.operations.messageQueries.GetMessagesByChatIdQuery
import com.obdelio.dreambook.database.dataStore.AdsCounter
import com.obdelio.dreambook.database.dataStore.AdsDataStore
import com.obdelio.dreambook.database.dataStore.PremiumDataStore
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.database.dataStore.TokensDataStore
import com.obdelio.dreambook.database.dbModels.Chat
import com.obdelio.dreambook.database.dbModels.Message
import com.obdelio.dreambook.ui.destinations.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val queryDispatcher: QueryDispatcher,
    private val commandDispatcher: CommandDispatcher,
    private val networkStatusTracker: NetworkStatusTracker,
    private val adsDataStore: AdsDataStore,
    private val rewardAds: RewardAds,
    private val premiumDataStore: PremiumDataStore,
    private val tokensDataStore: TokensDataStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Only the most recently launched request is kept here; launching another overwrites the
     * reference without cancelling the earlier one.
     */
    var job: Job? = null
        private set

    /**
     * Read once from the navigation arguments at construction and used only by GetDreamBookQuery.
     */
    private val promptName = savedStateHandle.navArgs<ChatNavArgs>().promptName

    var premiumIsActive by mutableStateOf(false)
        private set

    internal val _dreamBook: MutableStateFlow<DreamBook?> = MutableStateFlow(null)
    val dreamBook: StateFlow<DreamBook?> = _dreamBook.asStateFlow()

    var error by mutableStateOf<ErrorType?>(null)
        private set
    var openAiIsActive by mutableStateOf(false)
        private set

    var messageText by mutableStateOf(TextFieldValue(""))
        private set

    var chatId by mutableStateOf(0L)
        private set

    var tokenInfo: TokenInfo? by mutableStateOf(null)
        private set

    /**
     * Stays null until the chatId flow first emits, then holds a list, which is empty while chatId
     * is 0.
     */
    private val _messages: MutableStateFlow<List<Message>?> = MutableStateFlow(null)
    val messages: StateFlow<List<Message>?> = _messages.asStateFlow()

    var adsCounter by mutableStateOf<AdsCounter?>(null)
        private set

    init {
        // snapshotFlow emits the current value on start, so the initial false dispatches
        // DeleteEmptyMessageCommand once at construction while cancel is a no-op on a null job.
        snapshotFlow { openAiIsActive }
            .onEach {
                if (!it) {
                    job?.cancel()
                    commandDispatcher.dispatch(DeleteEmptyMessageCommand)
                }
            }
            .launchIn(viewModelScope)

        // flatMapLatest drops the previous chat's query on every change. For example, going from 0
        // to 5 replaces the empty-list flow with the messages of chat 5.
        snapshotFlow { chatId }.flatMapLatest { chatId ->
            if (chatId != 0L) {
                queryDispatcher.dispatch(
                    query = GetMessagesByChatIdQuery(chatId = chatId)
                )
            } else {
                flowOf(emptyList())
            }

        }.onEach { messages ->
            _messages.value = messages
        }.launchIn(viewModelScope)

        // Each collector gets its own coroutine because getDreamBook and the data store
        // collections suspend for as long as the scope lives and would block anything launched
        // after them.
        viewModelScope.launch {
            getDreamBook()
        }
        viewModelScope.launch {
            initAds()
        }
        viewModelScope.launch {
            adsDataStore.data.collectLatest {
                adsCounter = it
            }
        }

        viewModelScope.launch {
            premiumDataStore.data.collectLatest {
                premiumIsActive = it.isActive
            }
        }

        viewModelScope.launch {
            tokensDataStore.data.collectLatest {
                Log.d("Tag", "a = $it")
                tokenInfo = it
            }
        }
    }

    fun onErrorChange(error: ErrorType?) {
        this.error = error
    }

    fun onOpenAiIsActiveStateChange(openAiChatIsActive: Boolean) {
        openAiIsActive = openAiChatIsActive
    }

    fun onMessageTextChange(messageText: TextFieldValue) {
        this.messageText = messageText
    }

    fun onChatIdChange(chatId: Long) {
        this.chatId = chatId
    }

    /**
     * Replaces the stored counter wholesale with the given value.
     */
    fun resetAdsCounter(adsCounter: AdsCounter) {
        viewModelScope.launch {
            adsDataStore.updateData { adsCounter }
        }
    }

    /**
     * Adds one to currentValue and leaves maxValue unchanged, so a counter at 2 of 5 becomes 3 of
     * 5.
     */
    fun updateCurrentValueAdsCounter() {
        viewModelScope.launch {
            adsDataStore.updateData {
                it.copy(currentValue = it.currentValue + 1, maxValue = it.maxValue)
            }
        }
    }

    /**
     * Chat and message are built with id 0 and chatId 0. The command reports the real chat id
     * through changeChatId, which sets chatId and so starts the message query for the new chat.
     */
    fun createChat() {
        job = viewModelScope.launch {
            commandDispatcher.dispatch(
                command = CreateChatCommand(
                    chat = Chat(
                        id = 0,
                        createDateTime = LocalDateTime.now()
                    ),
                    message = Message(
                        id = 0,
                        chatId = 0,
                        message = messageText.text.trim(),
                        messageType = MessageType.USER
                    ),
                    onOpenAiIsActiveStateChange = { onOpenAiIsActiveStateChange(it) },
                    onErrorChange = { onErrorChange(it) },
                    changeChatId = ::onChatIdChange,
                    prompt = dreamBook.value?.prompt ?: ""
                )
            )
        }
    }

    /**
     * The text resent is the first USER message in the current list, trimmed, or the trimmed input
     * text when the list is null or has no USER message. For example, a list of [assistant, user
     * "dream "] sends "dream".
     */
    fun repeatRequest() {
        job = viewModelScope.launch {
            commandDispatcher.dispatch(
                command = RepeatMessageCommand(
                    message = Message(
                        id = 0,
                        chatId = chatId,
                        message = messages.value
                            ?.firstOrNull { it.messageType == MessageType.USER }
                            ?.message?.trim()
                            ?: messageText.text.trim(),
                        messageType = MessageType.USER
                    ),
                    onOpenAiIsActiveStateChange = { onOpenAiIsActiveStateChange(it) },
                    onErrorChange = { onErrorChange(it) },
                    prompt = dreamBook.value?.prompt ?: ""
                )
            )
        }
    }

    fun showAds(activity: Activity, action: () -> Unit) {
        rewardAds.showAd(activity = activity) {
            action()
        }
    }

    /**
     * Starts loading a rewarded ad only when none is already held.
     */
    private fun initAds() {
        if (rewardAds.rewardedAd == null) {
            rewardAds.initAds()
        }
    }

    private suspend fun getDreamBook() {
        // collectLatest cancels any running dream book query or pending delay as soon as a new
        // network status arrives.
        networkStatusTracker.networkStatus.collectLatest {
            if (it is NetworkStatus.Available) {
                queryDispatcher.dispatch(GetDreamBookQuery(promptName = promptName)).collectLatest { dreamBook ->
                    _dreamBook.value = dreamBook
                }
            } else {
                // Waits 2000 ms, then reports a network error only if no dream book has been
                // loaded. A book fetched during an earlier Available status therefore suppresses
                // the error.
                delay(2000)
                if (_dreamBook.value == null) {
                    onErrorChange(ErrorType.Network)
                }
            }
        }
    }

}
