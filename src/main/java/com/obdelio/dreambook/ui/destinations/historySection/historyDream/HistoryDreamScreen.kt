/*
 * Shows one saved dream conversation as a read-only transcript. The public destination gets its
 * view model from Hilt and passes the navigator's popBackStack as a plain callback to a private
 * overload. That overload collects the view model's dream state and, once it is non-null, lays out
 * every message in a LazyColumn keyed by message id. Each row goes through Message, which picks a
 * user or assistant layout; both layouts put a 44dp round avatar beside selectable text. The top
 * bar holds only a back button that calls the same popBackStack callback.
 */
package com.obdelio.dreambook.ui.destinations.historySection.historyDream

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Scaffold
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.obdelio.dreambook.R
import com.obdelio.dreambook.application.chat.MessageType
import com.obdelio.dreambook.ui.navGraphs.HistorySectionNavGraph
import com.obdelio.dreambook.ui.navGraphs.SectionsNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.ramcosta.composedestinations.annotation.Destination

/**
 * Registered in the history section graph with HistoryDreamNavArgs as its argument type. It turns
 * SectionsNavigator into a lambda, so the private overload depends only on a callback and not on
 * the navigator.
 */
@HistorySectionNavGraph
@Destination(navArgsDelegate = HistoryDreamNavArgs::class)
@Composable
fun HistoryDreamScreen(
    model: HistoryDreamViewModel = hiltViewModel(),
    sectionsNavigator: SectionsNavigator
) = HistoryDreamScreen(
    model = model,
    popBackStack = sectionsNavigator::popBackStack
)

@Composable
private fun HistoryDreamScreen(
    model: HistoryDreamViewModel,
    popBackStack: () -> Unit
) {
    // Recomposes on every emission of the view model's flow. While the value is null, the Scaffold
    // body draws nothing, so only the top bar is visible.
    val dream by model.dream.collectAsState()

    val bg = DreamBookTheme.colors.bg

    // The background modifier comes before statusBarsPadding, so the theme colour also fills the
    // strip behind the status bar, not just the inset content.
    Scaffold(
        backgroundColor = bg,
        modifier = Modifier
            .background(color = DreamBookTheme.colors.bg)
            .statusBarsPadding(),
        topBar = { TopAppBar(popBackStack) }
    ) { paddingValues ->
        if (dream != null) {
            // The `dream ?: emptyList()` below is still required because Kotlin cannot smart-cast
            // a delegated property after the null check. Compose rejects duplicate keys, so
            // message ids must be unique within the list.
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                content = {
                    items(
                        dream ?: emptyList(),
                        key = { it.id }
                    ) { message ->
                        Divider(
                            color = DreamBookTheme.colors.divider,
                            thickness = .5.dp
                        )

                        // A half-dp divider is drawn above every message, the first one included,
                        // so rows are separated by lines rather than followed by them.
                        Message(
                            messageType = message.messageType,
                            message = message.message
                        )
                    }

                    item {
                        // An empty Spacer with padding(20.dp) takes 20dp on each side, which
                        // leaves 40dp of blank space after the last message.
                        Spacer(modifier = Modifier.padding(20.dp))
                    }
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBar(
    popBackStack: () -> Unit
) {
    // Both container colours are transparent, so the bar shows the Scaffold background whether or
    // not the list is scrolled under it.
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
    )

    CenterAlignedTopAppBar(
        title = yourDreamTitle,
        navigationIcon = {
            IconButton(onClick = popBackStack, content = backArrowIcon)
        },
        colors = colors
    )
}

@Composable
internal fun Message(
    messageType: MessageType,
    message: String
) {
    // The two checks are independent. A message type other than USER or ASSISTANT renders nothing,
    // which leaves only its divider in the list.
    if (messageType == MessageType.USER) QuestionItem(message)
    if (messageType == MessageType.ASSISTANT) AiItem(aiText = message)
}

@Composable
private fun QuestionItem(requestText: String) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 20.dp
            )
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Aligned to Top instead of the row's vertical centring, so the avatar stays beside the
        // first line when the text wraps over several lines.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(Color(0xFFE6DFF3))
                .align(Alignment.Top),
            contentAlignment = Alignment.Center,
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of applying the default
            // content tint.
            Icon(
                painter = painterResource(id = R.drawable.ic_user),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }

        Spacer(modifier = Modifier.width(14.dp))

        // Makes the message text selectable, so the user can copy part of the transcript.
        SelectionContainer {
            androidx.compose.material3.Text(
                text = requestText,
                color = DreamBookTheme.colors.primary,
                style = DreamBookTheme.textStyles.body
            )
        }
    }
}

@Composable
private fun AiItem(
    aiText: String
) {
    // The outer column carries only the vertical spacing. The inner row carries the same 16dp/20dp
    // horizontal insets as QuestionItem, so both message types line up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 20.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the user avatar, this image is clipped to a circle without a coloured
            // backing, so its own artwork fills the whole 44dp circle.
            Image(
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(44.dp)
                    .clip(CircleShape),
                painter = painterResource(id = R.drawable.ic_moon),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(14.dp))

            SelectionContainer {
                androidx.compose.material.Text(
                    text = aiText,
                    color = DreamBookTheme.colors.primary,
                    style = DreamBookTheme.textStyles.body
                )
            }
        }
    }
}
