/*
 * Shows the dream history as a list of chat cards. The public HistoryScreen connects navigation
 * and the delete dialog's result to a HistoryViewModel, then hands off to a private overload. That
 * overload collects the chat flow and draws a Scaffold with a collapsing top bar, plus either an
 * empty-state view or a lazy list of cards. Selection lives in the view model's selectedChatsIds:
 * cards and the bar read it and call back to toggle or clear it, and the bar switches to a
 * count-and-close mode while any id is selected. The small composable lambdas at the top hold
 * shared spacer, icon and count pieces.
 */
package com.obdelio.dreambook.ui.destinations.historySection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.obdelio.dreambook.ui.utils.formatters.dateFormatter
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.dreambook.core.models.HistoryChat
import com.obdelio.dreambook.ui.destinations.destinations.DeleteHistoryAlertDialogDestination
import com.obdelio.dreambook.ui.destinations.destinations.HistoryDreamScreenDestination
import com.obdelio.dreambook.ui.navGraphs.HistorySectionNavGraph
import com.obdelio.dreambook.ui.navGraphs.SectionsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * A 24dp vertical gap. It is typed as a LazyItemScope extension, so it can only be invoked inside
 * a lazy list item.
 */
internal val listItemSpacer : @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * The delete icon, tinted with the theme's primary colour. Its contentDescription is null, so
 * accessibility services announce nothing for it.
 */
internal val deleteIcon : @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_delete),
        contentDescription = null,
        tint = DreamBookTheme.colors.primary
    )
}

// Intentionally renders nothing
internal val emptyContent : @Composable () -> Unit = {
}

/**
 * The close icon, with the same primary tint and no content description as the delete icon.
 */
internal val closeIcon : @Composable () -> Unit = {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
}

/**
 * The body for an AnimatedContent that animates a count. targetCount is printed as-is in the
 * BShead style, so a count of 3 renders as "3".
 */
internal val selectedCountText : @Composable AnimatedContentScope.(Int) -> Unit = { targetCount ->
                Text(
                    text = "$targetCount",
                    color = DreamBookTheme.colors.primary,
                    style = DreamBookTheme.textStyles.BShead
                )
}

/**
 * Draws the same tinted delete icon as [deleteIcon].
 */
internal val selectionDeleteIcon : @Composable () -> Unit = {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    tint = DreamBookTheme.colors.primary
                )
}

/**
 * This is the start destination of HistorySectionNavGraph. By default the view model comes from
 * Hilt, and resultRecipient delivers the Int that the delete dialog sends back.
 */
@HistorySectionNavGraph(start = true)
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel = hiltViewModel(),
    sectionsNavigator: SectionsNavigator,
    resultRecipient: ResultRecipient<DeleteHistoryAlertDialogDestination, Int>
) {
    // 0 from the dialog means "delete all", anything else deletes the selected chats
    resultRecipient.onNavResult {
        // Only NavResult.Value triggers a deletion, so a dismissed dialog leaves both the chats
        // and the selection untouched.
        if (it is NavResult.Value) {
            if (it.value == 0) {
                viewModel.deleteAllChats()
            } else {
                // deleteChatsByIds takes no arguments, so it acts on whatever ids the view model
                // currently holds as selected.
                viewModel.deleteChatsByIds()
            }
        }
    }

    // Opens the delete dialog with the size of the current selection. From the plain title bar the
    // selection is empty, so the dialog receives 0. The lambda is not remembered, so it is
    // recreated on every recomposition.
    val deleteClick = {
        val chatsIdsCount = viewModel.selectedChatsIds.size
        sectionsNavigator.navigate(DeleteHistoryAlertDialogDestination(chatsIdsCount))
    }

    // Remembered with sectionsNavigator as the key, so list items get the same callback until the
    // navigator changes. For example, tapping the chat with id 42 navigates to
    // HistoryDreamScreenDestination(42).
    val onHistoryClick = remember(sectionsNavigator) {
        { sessionId: Long -> sectionsNavigator.navigate(HistoryDreamScreenDestination(sessionId)) }
    }

    // The private overload receives only the model and the two callbacks; it never sees the
    // navigator or the result recipient.
    HistoryScreen(
        model = viewModel,
        deleteClick = deleteClick,
        onHistoryClick = onHistoryClick
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HistoryScreen(
    model: HistoryViewModel,
    deleteClick: () -> Unit,
    onHistoryClick: (Long) -> Unit
) {
    // The initial value of null means "not loaded yet", which is kept apart from an empty list.
    // Nothing is drawn until the flow first emits, so the empty-state view does not appear briefly
    // before data arrives.
    val chats by model.chats.collectAsState(null)

    // The same scroll behavior goes to the top bar and, through its nestedScrollConnection, to the
    // Scaffold modifier. That link is how scrolling the list drives the bar's collapsedFraction.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    Scaffold(
        modifier = Modifier
            .background(DreamBookTheme.colors.bg)
            .statusBarsPadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        backgroundColor = DreamBookTheme.colors.bg,
        topBar = {
            TopAppBar(
                scrollBehavior = scrollBehavior,
                selectedChatsIds = model.selectedChatsIds,
                deleteClick = deleteClick,
                clearSelectedChatsIds = { model.onSelectedChatsIdsClear() }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // Three states: null (still loading) draws nothing, an empty list shows EmptyHistory,
            // and anything else shows the list.
            when {
                chats == null -> Unit
                // chats is a delegated property, so it cannot be smart-cast after the null check.
                // That is why this line uses a safe call and the items call below uses orEmpty.
                chats?.isEmpty() == true -> {
                    EmptyHistory(paddingValues)
                }

                else -> {
                    LazyColumn(
                        modifier = Modifier.padding(paddingValues)
                    ) {
                        // Each card's title is the chat's creation time run through dateFormatter.
                        // Its body is every message joined with newlines, so messages "a" and "b"
                        // become "a\nb". isActive is true when the chat's id is in the selection.
                        items(chats.orEmpty()) { chat ->
                            HistoryChat(
                                title = dateFormatter.format(chat.chat.createDateTime),
                                text = chat.messages.joinToString("\n") { it.message },
                                navigateToHistoryDreamScreen = { onHistoryClick(chat.chat.id) },
                                onSelectedChatsIdsChange = { model.onSelectedChatsIdsChange(chat.chat.id) },
                                selectedChatsIds = model.selectedChatsIds,
                                isActive = chat.chat.id in model.selectedChatsIds
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This private function shares its name with the material3 TopAppBar. The call inside that passes
 * colors, title and navigationIcon resolves to the library version by its parameters. As a worked
 * example of the title size, a collapsedFraction of 0.5 gives 34 − 8.5 = 25.5sp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    selectedChatsIds: Set<Long>,
    deleteClick: () -> Unit,
    clearSelectedChatsIds: () -> Unit
) {
    // title shrinks from 34sp to 17sp while the bar collapses
    val fontSize = (34 - 17 * scrollBehavior.state.collapsedFraction).sp

    // Both container colours are transparent, so the Scaffold's bg colour shows behind the bar
    // whether it is expanded or scrolled. Only the title colour comes from the theme.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
        titleContentColor = DreamBookTheme.colors.primary
    )

    // With no selection, a MediumTopAppBar shows the diary title and a delete action and collapses
    // with scrolling. With a selection, a fixed bar shows close, the count and delete instead.
    if (selectedChatsIds.isEmpty()) {
        MediumTopAppBar(
            colors = colors,
            title = {
                Text(
                    text = stringResource(R.string.diary),
                    style = DreamBookTheme.textStyles.head.copy(fontSize = fontSize)
                )
            },
            actions = {
                IconButton(
                    onClick = deleteClick,
                    content = { Icon(painter = painterResource(R.drawable.ic_delete), null) }
                )
            },
            scrollBehavior = scrollBehavior
        )
    } else {
        // No scrollBehavior is passed here, so the selection bar never collapses. The title is
        // left empty and the count is placed in the navigationIcon slot.
        TopAppBar(colors = colors, title = {}, navigationIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clearing the selection through the model switches this bar back to the title
                // mode and makes card taps open chats again.
                IconButton(
                    onClick = clearSelectedChatsIds,
                    content = { Icon(Icons.Default.Close, null) }
                )
                // A 4dp gap between the close button and the count.
                Spacer(Modifier.width(4.dp))
                // Cross-fades the count when it changes: selecting a second chat fades "1" out and
                // "2" in.
                AnimatedContent(
                    targetState = selectedChatsIds.size,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { targetCount ->
                    Text(text = targetCount.toString())
                }
            }
        }, actions = {
            IconButton(
                onClick = deleteClick,
                content = { Icon(painter = painterResource(R.drawable.ic_delete), null) }
            )
        })
    }
}

/**
 * A stateless card; selection state and both callbacks come from the caller. A long press always
 * calls onSelectedChatsIdsChange, so the first long press starts selection. After that,
 * selectedChatsIds is non-empty and plain taps toggle as well.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HistoryChat(
    title: String,
    text: String,
    navigateToHistoryDreamScreen: () -> Unit,
    onSelectedChatsIdsChange: () -> Unit,
    selectedChatsIds: Set<Long>,
    isActive: Boolean
) {
    // Padding comes first, so the outer margin is neither clickable nor clipped. clip comes before
    // border and combinedClickable, so the bounded ripple stays inside the 16dp rounded corners.
    // The border uses the accent colour while isActive and the divider colour otherwise.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .border(
                width = 1.dp,
                color = if (isActive) DreamBookTheme.colors.accent else DreamBookTheme.colors.divider,
                shape = RoundedCornerShape(16.dp)
            )
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true
                ),
                onClick = {
                    // while a selection is active, a tap toggles selection instead of opening the chat
                    if (selectedChatsIds.isNotEmpty()) {
                        onSelectedChatsIdsChange()
                    } else {
                        // Reached only when no chat is selected anywhere in the list.
                        navigateToHistoryDreamScreen()
                    }
                },
                onLongClick = onSelectedChatsIdsChange
            )
    ) {
        // Inner 16dp padding separates the text from the border.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // The date title is kept to one line and ellipsized if it is too long.
            Text(
                text = title,
                color = DreamBookTheme.colors.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight(600),
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // A 6dp gap between the date and the message text.
            Spacer(modifier = Modifier.height(6.dp))

            // Up to three lines of the joined message text are shown; the rest is cut off with an
            // ellipsis.
            Text(
                text = text,
                color = DreamBookTheme.colors.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

        }
    }
}

/**
 * Takes the Scaffold's paddingValues so its content clears the top bar area.
 */
@Composable
fun EmptyHistory(
    paddingValues: PaddingValues
) {
    // The outer Box fills the space and centres the column both ways.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The scaffold padding plus 20dp of horizontal padding keeps the centred text away from
        // the screen edges.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A decorative 155dp image with no content description.
            Image(
                painter = painterResource(R.drawable.img_empty_history),
                contentDescription = null,
                modifier = Modifier.size(155.dp)
            )

            // A 42dp gap between the image and the heading.
            Spacer(modifier = Modifier.height(42.dp))

            // Fully qualified because this file imports the material3 Text, so the unqualified
            // name would resolve to that one rather than to material's Text.
            androidx.compose.material.Text(
                text = stringResource(R.string.no_completed_dream),
                color = DreamBookTheme.colors.primary,
                fontWeight = FontWeight(600),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )

            // An 8dp gap between the heading and the description.
            Spacer(modifier = Modifier.height(8.dp))

            // The description uses the theme's body style instead of explicit font settings like
            // the heading above.
            androidx.compose.material.Text(
                text = stringResource(R.string.no_completed_dream_description),
                color = DreamBookTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = DreamBookTheme.textStyles.body
            )
        }
    }
}
