/*
 * Builds the chat screen where the user types a dream and reads the assistant's replies, binding a
 * ChatViewModel's flows and callbacks to Compose UI. The public ChatScreen handles navigation. It
 * listens for a Boolean result from the save-to-history dialog, resets the chat and refocuses the
 * input through a shared FocusRequester, then delegates to a private overload. That overload
 * collects the messages and the dream book, shows a loading bar until the dream book arrives,
 * fades in the message list and pins an input row to the bottom. The model's openAiIsActive flag
 * drives most of the behaviour: it turns the send button into a stop button, locks the text field
 * and turns a tap on the field into a save-to-history prompt. Ad counting and token checks gate
 * requests for users without premium.
 */
package com.obdelio.dreambook.ui.destinations.chat

import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.ErrorType
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.database.dataStore.AdsCounter
import com.obdelio.dreambook.database.dataStore.TokenInfo
import com.obdelio.dreambook.database.dbModels.Message
import com.obdelio.dreambook.ui.components.LoadingBar
import com.obdelio.dreambook.ui.components.LongMessageErrorSnackBar
import com.obdelio.dreambook.ui.components.NetworkConnectionErrorSnackBar
import com.obdelio.dreambook.ui.components.ServerErrorSnackBar
import com.obdelio.dreambook.ui.destinations.destinations.PremiumReminderBottomSheetDestination
import com.obdelio.dreambook.ui.destinations.destinations.SaveToHistoryAlertDialogDestination
import com.obdelio.dreambook.ui.destinations.premium.premiumReminder.PremiumReminderType
import com.obdelio.dreambook.ui.navGraphs.RootNavGraph
import com.obdelio.dreambook.ui.navGraphs.RootNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.clearFocusOnKeyboardDismiss
import com.obdelio.dreambook.ui.utils.getLocale
import com.obdelio.dreambook.utils.LocalActivity
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Appended to the shared conversation text with no separator; the last formatted message already
 * ends in a blank line, so the store link follows on its own line.
 */
private const val GooglePlayAddress =
    "https://play.google.com/store/apps/details?id=com.obdelio.dreambook"

/**
 * Navigation entry point. The model defaults to a Hilt-provided instance, and all navigation is
 * turned into plain lambdas before the private overload is called.
 */
@RootNavGraph
@Composable
fun ChatScreen(
    model: ChatViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
    resultRecipient: ResultRecipient<SaveToHistoryAlertDialogDestination, Boolean>
) {
    val coroutineScope = rememberCoroutineScope()
    // Created here rather than in the overload so that the nav-result handler and the text field
    // share one instance; resetChatAndFocus gets the same requester the field is attached to.
    val requester = remember { FocusRequester() }
    // Only a Value result carrying true resets the chat; a cancelled dialog or a false answer
    // leaves the conversation as it is.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) {
            // Runs in the scope from rememberCoroutineScope, so the work is cancelled if this
            // screen leaves composition.
            coroutineScope.launch {
                resetChatAndFocus(model, requester)
            }
        }
    }
    // The premium sheet is always opened with TOKENS_ENDED from here, because the only path that
    // reaches it is the out-of-tokens tap on the text field.
    ChatScreen(
        model = model,
        popBackStack = { rootNavigator.popBackStack() },
        navigateToSaveToHistoryAlertDialog = {
            rootNavigator.navigate(SaveToHistoryAlertDialogDestination())
        },
        navigateToPremiumReminderBottomSheet = {
            rootNavigator.navigate(
                PremiumReminderBottomSheetDestination(PremiumReminderType.TOKENS_ENDED)
            )
        },
        requester = requester
    )
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun ChatScreen(
    model: ChatViewModel,
    popBackStack: () -> Unit,
    navigateToSaveToHistoryAlertDialog: () -> Unit,
    navigateToPremiumReminderBottomSheet: () -> Unit,
    requester: FocusRequester,
) {
    val activity = LocalActivity.current
    // Written by the text field's focus callback and read by LaunchFocus, which reacts when the
    // input gains focus.
    var focusIsActive by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val messages by model.messages.collectAsState()
    val dreamBook by model
        .dreamBook
        .collectAsState()
    // Chooses the localization whose locale equals the one getLocale picks from the available
    // locales. The result is null while the dream book is null or when nothing matches, and it is
    // recomputed only when dreamBook changes.
    val dreamBookLocale = remember(dreamBook) {
        dreamBook?.localizations?.let { localizations ->
            localizations.find {
                it.locale == getLocale(locales = localizations.map { it.locale })
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Kept as a Float and saved across configuration changes, then rounded to an item index. For
    // example, 3.4 restores item 3 and 3.5 restores item 4.
    val scrollToPosition = rememberSaveable { mutableStateOf(value = 0f) }
    val lazyState = rememberLazyListState(initialFirstVisibleItemIndex = scrollToPosition.value.roundToInt())
    // Keyed on keyboard visibility, so each time the IME opens or closes it waits 200 ms and then
    // animates back to the saved index. The wait lets imePadding resize the list before the scroll
    // runs.
    LaunchedEffect(key1 = WindowInsets.isImeVisible) {
        delay(timeMillis = 200)
        lazyState.animateScrollToItem(index = scrollToPosition.value.roundToInt())
    }

    // Insets are applied on the Scaffold itself, and the content padding is then passed to the
    // Column so the top bar does not overlap the list.
    Scaffold(
        modifier = Modifier
            .background(color = DreamBookTheme.colors.bg)
            .navigationBarsPadding()
            .statusBarsPadding(),
        topBar = {
            TopAppBar(
                popBackStack = popBackStack,
                messages = messages ?: emptyList()
            )
        },
        snackbarHost = {
            ErrorSnackBars(
                error = model.error,
                onErrorChange = { model.onErrorChange(error = it) },
                modifier = Modifier
                    .zIndex(zIndex = 3f)
                    .fillMaxSize()
            )
        },
        backgroundColor = DreamBookTheme.colors.bg
    ) {
        // Composed inside the content so that its effect tracks focusIsActive together with the
        // model's current chatId and request state.
        LaunchFocus(
            focusIsActive = focusIsActive,
            chatId = model.chatId,
            onChatIdChange = { model.onChatIdChange(chatId = it) },
            openAiIsActive = model.openAiIsActive
        )
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .imePadding()
        ) {
            // Shown in the same Column above the list, so it takes space only until the dream book
            // has loaded.
            if (dreamBook == null) {
                LoadingBar()
            }
            // The weight makes the list fill all remaining height, which keeps the input row at
            // the bottom while the list fades in.
            AnimatedVisibility(
                modifier = Modifier.weight(weight = 1f),
                visible = dreamBook != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // ChatAnimatedContent returns a function over the AnimatedVisibility scope, which
                // is invoked here with that scope. The list gets the messages as a State and also
                // receives the saved scroll position, which it can update.
                ChatAnimatedContent(
                    lazyState = lazyState,
                    dreamBookLocale = dreamBookLocale,
                    messagesState = model.messages.collectAsState(),
                    viewModel = model,
                    coroutineScope = coroutineScope,
                    scrollToPositionState = scrollToPosition
                ).invoke(this)
            }
            // Both sendRequestText and showAds build a fresh action object on each call and invoke
            // it right away. The keyboard controller, list state and scroll position go to the
            // send action, and the activity goes to the ad action.
            ChatTextField(
                value = model.messageText,
                onTextChange = model::onMessageTextChange,
                sendRequestText = {
                    ChatCreateChatAction(keyboardController, model, coroutineScope, lazyState, scrollToPosition)()
                },
                modifier = Modifier,
                openAiIsActive = model.openAiIsActive,
                onOpenAiIsActiveStateChange = model::onOpenAiIsActiveStateChange,
                focusIsActiveStateChange = { focusIsActive = it },
                requester = requester,
                navigateToSaveToHistoryAlertDialog = navigateToSaveToHistoryAlertDialog,
                updateCurrentValueAdsCounter = model::updateCurrentValueAdsCounter,
                counter = model.adsCounter,
                showAds = { ChatShowAdsAction(model, activity)() },
                premiumIsActive = model.premiumIsActive,
                tokenInfo = model.tokenInfo,
                navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet
            )
        }
    }
}

/**
 * Top bar with a back button and a share button that sends the whole conversation as plain text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBar(
    popBackStack: () -> Unit,
    messages: List<Message>
) {
    val context = LocalContext.current
    val dream = stringResource(id = R.string.dream)
    val interpretation = stringResource(id = R.string.interpretation)
    // Prefixes each message with a localized label and ends it with a blank line. For a user
    // message "A" followed by an assistant message "B", this gives the dream label, " A", two
    // newlines, then the interpretation label, " B", two newlines. The when has no else branch, so
    // any new MessageType needs a branch here.
    val formattedMessages = remember(key1 = messages) {
        messages.joinToString(separator = "") {
            when (it.messageType) {
                MessageType.USER -> "$dream ${it.message}\n\n"
                MessageType.ASSISTANT -> "$interpretation ${it.message}\n\n"
            }
        }
    }
    // Rebuilt only when the formatted text changes, so taps on the share button reuse the same
    // Intent.
    val intent = remember(key1 = formattedMessages) {
        Intent().apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                formattedMessages + GooglePlayAddress
            )
            type = "text/plain"
        }
    }
    // Both container colours are transparent, so the Scaffold background shows through whether or
    // not the list is scrolled.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = stringResource(id = R.string.your_dream),
                color = DreamBookTheme.colors.primary,
                style = DreamBookTheme.textStyles.head2
            )
        },
        navigationIcon = {
            IconButton(onClick = popBackStack) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
            }
        },
        actions = {
            IconButton(
                onClick = { ChatStartActivityAction(context = context, intent = intent)() }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
            }
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent
        )
    )
}

/**
 * Picks the row layout by message type. Only user rows receive isLastAiMessage and the repeat
 * callbacks; any type other than USER or ASSISTANT renders nothing.
 */
@Composable
internal fun Message(
    type: MessageType,
    text: String,
    isLastAiMessage: Boolean,
    onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    repeatRequest: () -> Unit
) {
    if (type == MessageType.USER) {
        QuestionItem(
            text = text,
            isLastAiMessage = isLastAiMessage,
            repeatRequest = repeatRequest,
            onOpenAiIsActiveStateChange = onOpenAiIsActiveStateChange
        )
    }
    if (type == MessageType.ASSISTANT) AiItem(aiText = text)
}

@Composable
private fun QuestionItem(
    text: String,
    isLastAiMessage: Boolean,
    repeatRequest: () -> Unit,
    onOpenAiIsActiveStateChange: (Boolean) -> Unit
) {
    // Starts false, so even the latest user message shows the repeat button only after the effect
    // has run.
    var showRepeatButton by remember { mutableStateOf(value = false) }
    // Restarts whenever isLastAiMessage flips. The button appears or disappears 100 ms after each
    // change and never shows from a stale value.
    LaunchedEffect(key1 = isLastAiMessage) {
        delay(timeMillis = 100)
        showRepeatButton = isLastAiMessage
    }
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 20.dp)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is aligned to the top of the row so it stays beside the first line of long
        // text.
        Box(
            modifier = Modifier
                .size(size = 44.dp)
                .clip(shape = CircleShape)
                .background(color = Color(color = 0xFFE6DFF3))
                .align(alignment = Alignment.Top),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_user),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.width(width = 14.dp))
        // The text can be selected and copied; the repeat button sits in the same column, below
        // the text.
        SelectionContainer {
            Column {
                Text(
                    text = text,
                    color = DreamBookTheme.colors.primary,
                    style = DreamBookTheme.textStyles.body
                )
                if (showRepeatButton) {
                    Spacer(modifier = Modifier.height(height = 14.dp))
                    RepeatRequest(
                        onOpenAiIsActiveStateChange = onOpenAiIsActiveStateChange,
                        repeatRequest = repeatRequest
                    )
                }
            }
        }
    }
}

@Composable
internal fun AiItem(aiText: String) {
    // Loaded up front but used only while the assistant's text is still empty.
    val result = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId = R.raw.dots))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_moon),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.Top)
                    .size(size = 44.dp)
                    .clip(shape = CircleShape)
            )
            Spacer(modifier = Modifier.width(width = 14.dp))
            // Non-empty text is shown as selectable text. With empty text, the dots animation
            // appears only once the composition has loaded, so before that only the moon icon is
            // drawn.
            if (aiText.isNotEmpty()) {
                SelectionContainer {
                    androidx.compose.material3.Text(
                        text = aiText,
                        color = DreamBookTheme.colors.primary,
                        style = DreamBookTheme.textStyles.body
                    )
                }
            } else if (result.isSuccess) {
                // Typing indicator while the answer is still empty
                val progress by animateLottieCompositionAsState(
                    composition = result.value,
                    iterations = Int.MAX_VALUE
                )

                // With Int.MAX_VALUE iterations, the dots keep looping until text arrives and this
                // branch leaves composition.
                LottieAnimation(
                    composition = result.value,
                    progress = { progress },
                    modifier = Modifier.size(
                        width = 34.dp,
                        height = 14.dp
                    ),
                    enableMergePaths = true
                )
            }
        }
    }
}

@Composable
private fun RepeatRequest(
    onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    repeatRequest: () -> Unit
) {
    // Used with a null indication so a tap shows no ripple.
    val buttonInteractionSource = remember { MutableInteractionSource() }

    // The request is marked active before repeatRequest runs, the same order the send button uses.
    Row(
        modifier = Modifier.clickable(
            interactionSource = buttonInteractionSource,
            indication = null,
            onClick = {
                onOpenAiIsActiveStateChange(true)
                repeatRequest()
            }
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.material3.Icon(
            painter = painterResource(id = R.drawable.ic_update),
            contentDescription = null,
            modifier = Modifier.size(size = 22.dp),
            tint = DreamBookTheme.colors.destructive
        )
        Spacer(modifier = Modifier.width(width = 8.dp))
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.repeat),
            color = DreamBookTheme.colors.destructive,
            fontSize = 15.sp,
            fontWeight = FontWeight(weight = 600),
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun ChatTextField(
    value: TextFieldValue,
    onTextChange: (value: TextFieldValue) -> Unit,
    sendRequestText: () -> Unit,
    modifier: Modifier,
    openAiIsActive: Boolean,
    onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    focusIsActiveStateChange: (Boolean) -> Unit,
    requester: FocusRequester,
    navigateToSaveToHistoryAlertDialog: () -> Unit,
    updateCurrentValueAdsCounter: () -> Unit,
    counter: AdsCounter?,
    showAds: () -> Unit,
    premiumIsActive: Boolean,
    tokenInfo: TokenInfo?,
    navigateToPremiumReminderBottomSheet: () -> Unit
) {
    // Colours are read once here because the send button's background and icon tint switch between
    // them based on the text and the request state.
    val main = DreamBookTheme.colors.accent
    val locked = DreamBookTheme.colors.locked
    val white = DreamBookTheme.colors.white
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = DreamBookTheme.colors.card),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the field all the width left after the 44 dp send button and the
            // spacer.
            TextField(
                value = value,
                onTextChange = onTextChange,
                modifier = Modifier.weight(weight = 1f),
                requester = requester,
                onFocusIsActiveChange = focusIsActiveStateChange,
                navigateToSaveToHistoryAlertDialog = navigateToSaveToHistoryAlertDialog,
                navigateToPremiumReminderBottomSheet = navigateToPremiumReminderBottomSheet,
                openAiIsActive = openAiIsActive,
                premiumIsActive = premiumIsActive,
                tokenInfo = tokenInfo
            )
            Spacer(modifier = Modifier.width(width = 14.dp))
            val iconSendInteractionSource = remember { MutableInteractionSource() }
            val indication = ripple(bounded = true)
            // Acts as send when idle and as stop while a request is active. With empty text and an
            // active request, it uses the locked colour but stays clickable and shows the stop
            // icon.
            Box(
                modifier = Modifier
                    .size(size = 44.dp)
                    .clip(shape = CircleShape)
                    .background(color = if (value.text.isEmpty() || openAiIsActive) locked else main)
                    .clickable(
                        interactionSource = iconSendInteractionSource,
                        indication = indication,
                        enabled = value.text.isNotEmpty() || openAiIsActive,
                        onClick = {
                            if (openAiIsActive) {
                                // Stopping only clears the flag; no text is sent and the ad
                                // counter is left unchanged.
                                onOpenAiIsActiveStateChange(false)
                            } else {
                                // Without premium every request counts toward the ad limit
                                if (!premiumIsActive) {
                                    // A missing counter counts as 0 used with a limit of 5. For
                                    // example, currentValue 5 with maxValue 5 shows an ad, while 4
                                    // of 5 increments the counter; the request is sent in both
                                    // cases.
                                    val isLimitReached =
                                        (counter?.currentValue ?: 0) >= (counter?.maxValue ?: 5)
                                    if (isLimitReached) showAds()
                                    else updateCurrentValueAdsCounter()
                                }
                                // The flag is set before sending, and the field is cleared only
                                // after sendRequestText has run.
                                onOpenAiIsActiveStateChange(true)
                                sendRequestText()
                                onTextChange(TextFieldValue(text = ""))
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Shows the send arrow when idle and the stop icon while a request is active; the
                // tint is dimmed only when the field is empty and no request is active.
                androidx.compose.material3.Icon(
                    painter = painterResource(
                        id = if (!openAiIsActive) R.drawable.ic_send_message
                        else R.drawable.ic_stop
                    ),
                    contentDescription = null,
                    tint = if (value.text.isEmpty() && !openAiIsActive) white.copy(alpha = 0.4f)
                    else white
                )
            }
        }
    }
}

@Composable
private fun TextField(
    value: TextFieldValue,
    onTextChange: (value: TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester,
    onFocusIsActiveChange: (focusIsActive: Boolean) -> Unit,
    navigateToSaveToHistoryAlertDialog: () -> Unit,
    navigateToPremiumReminderBottomSheet: () -> Unit,
    openAiIsActive: Boolean,
    premiumIsActive: Boolean,
    tokenInfo: TokenInfo?
) {
    // The field scrolls inside a box capped at 192 dp, so long input scrolls instead of growing
    // without limit.
    val state = rememberScrollState()
    // Whenever the scrollable height grows, it jumps to the bottom so the newest typed line stays
    // visible.
    LaunchedEffect(key1 = state.maxValue) { state.scrollTo(value = state.maxValue) }
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(size = 14.dp))
            .background(color = DreamBookTheme.colors.textField.copy(alpha = 0.07f))
            .heightIn(max = 192.dp)
            .verticalScroll(state = state),
        contentAlignment = Alignment.TopStart
    ) {
        // Input is locked while an answer is generated or when the free tokens are used up
        val enabled =
            openAiIsActive.not() && (tokenInfo == null || tokenInfo.currentTokens != 0 || premiumIsActive)
        // Shared by the clickable below, which has no indication, so taps on the field show no
        // ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Worked through the enabled rule: with no premium and tokenInfo.currentTokens equal to 0,
        // the field is disabled. A null tokenInfo or premium keeps it enabled unless a request is
        // active.
        BasicTextField(
            value = value,
            onValueChange = onTextChange,
            modifier = Modifier
                .padding(vertical = 12.dp, horizontal = 16.dp)
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        when {
                            // Taps on the locked field are handled here. During a request, the
                            // save-to-history dialog opens; without premium and with zero tokens,
                            // the premium sheet opens; in any other case, nothing happens.
                            openAiIsActive -> navigateToSaveToHistoryAlertDialog()
                            premiumIsActive.not() -> {
                                if (tokenInfo?.currentTokens == 0)
                                    navigateToPremiumReminderBottomSheet()
                            }
                        }
                    }
                )
                .clearFocusOnKeyboardDismiss()
                .focusRequester(focusRequester = requester)
                .onFocusChanged { onFocusIsActiveChange(it.hasFocus) },
            enabled = enabled,
            textStyle = DreamBookTheme.textStyles.body
                .copy(color = DreamBookTheme.colors.primary),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            cursorBrush = SolidColor(value = DreamBookTheme.colors.accent),
            decorationBox = {
                it()
                if (value.text.isEmpty()) {
                    // The placeholder is drawn after the inner text field, inside the same
                    // decoration box, and only while the text is empty.
                    Text(
                        text = stringResource(id = R.string.new_dream),
                        color = DreamBookTheme.colors.placeholder,
                        style = DreamBookTheme.textStyles.body
                    )
                }
            }
        )
    }
}

/**
 * Keyed on focusIsActive, so it runs on every focus change but acts only when the field gains
 * focus.
 */
@Composable
private fun LaunchFocus(
    focusIsActive: Boolean,
    chatId: Long,
    onChatIdChange: (chatId: Long) -> Unit,
    openAiIsActive: Boolean
) {
    val context = LocalContext.current
    LaunchedEffect(focusIsActive) {
        // Acts when the field gains focus on an existing chat (non-zero id) while no request is
        // running. The id is reset to 0 and a toast is shown near the top of the screen, offset
        // 100 pixels down.
        if (focusIsActive && chatId != 0L && openAiIsActive.not()) {
            onChatIdChange(0L)
            Toast.makeText(
                context,
                context.getString(R.string.save_dream_in_diary),
                Toast.LENGTH_SHORT
            ).apply { setGravity(Gravity.TOP, 0, 100) }.show()
        }
    }
}

/**
 * Stacks three snackbar components, each getting the same error and the same callback; which of
 * them is visible depends on those components. Each one is pushed down 48 dp, below the top bar.
 */
@Composable
private fun ErrorSnackBars(
    error: ErrorType?,
    onErrorChange: (error: ErrorType?) -> Unit,
    modifier: Modifier
) {
    NetworkConnectionErrorSnackBar(
        modifier = modifier.padding(top = 48.dp),
        error = error,
        onErrorChange = onErrorChange
    )
    ServerErrorSnackBar(
        modifier = modifier.padding(top = 48.dp),
        error = error,
        onErrorChange = onErrorChange
    )
    LongMessageErrorSnackBar(
        modifier = modifier.padding(top = 48.dp),
        error = error,
        onErrorChange = onErrorChange
    )
}
