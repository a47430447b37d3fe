/*
 * Places an empty 40 dp spacer that writes its own vertical position, measured from the root, into
 * shared state each time it is positioned. ChatMessageItem later reads that float, rounds it to an
 * Int, and passes it to animateScrollToItem.
 */
package com.obdelio.dreambook.ui.destinations.chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ScrollProbeSpacer(
    scrollToPosition: MutableState<Float>,
) {
    Spacer(
        Modifier
            .height(40.dp)
            .onGloballyPositioned { coordinates ->
                // Remember the spacer's vertical position in the root for later scrolling
                scrollToPosition.value = coordinates.positionInRoot().y
            }
    )
}
