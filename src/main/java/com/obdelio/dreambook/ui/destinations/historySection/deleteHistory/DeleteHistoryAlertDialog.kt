/*
 * Shows a confirmation dialog before dreams are removed from the history section. The navigation
 * entry point turns its two navigators into plain callbacks and passes them, with the selected
 * count, to a private layout. That layout picks the title, description and confirm label from the
 * count. Cancel pops the back stack without a result, while confirm navigates back carrying the
 * count as its result, leaving the deletion itself to the previous screen.
 */
package com.obdelio.dreambook.ui.destinations.historySection.deleteHistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdelio.dreambook.R
import com.obdelio.dreambook.ui.navGraphs.HistorySectionNavGraph
import com.obdelio.dreambook.ui.navGraphs.SectionsNavigator
import com.obdelio.dreambook.ui.theme.DreamBookTheme
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * The selected count arrives as a navigation argument; zero switches every text in the dialog to
 * the clear-history wording instead of the delete wording.
 */
@HistorySectionNavGraph
@Destination
@Composable
fun DeleteHistoryAlertDialog(
    resultBackNavigator: ResultBackNavigator<Int>,
    sectionsNavigator: SectionsNavigator,
    selectedChatsIdsCount: Int
) {
    DeleteHistoryAlertDialog(
        navigateBack = remember(sectionsNavigator) {
            { sectionsNavigator.popBackStack() }
        },
        deleteHistory = {
            resultBackNavigator.navigateBack(selectedChatsIdsCount)
        },
        selectedChatsIdsCount = selectedChatsIdsCount
    )
}

@Composable
private fun DeleteHistoryAlertDialog(
    navigateBack: () -> Unit,
    deleteHistory: () -> Unit,
    selectedChatsIdsCount: Int,
) {
    // Destructures a pair of string resource ids, recomputed only when the count changes. With 0
    // it gives the clear-history title and description, with 1 the singular delete question, and
    // with 5 (or any other value, negatives included) the plural question. Both nonzero cases
    // share the cannot-be-undone description.
    val (title, description) = remember(selectedChatsIdsCount) {
        when (selectedChatsIdsCount) {
            0 -> {
                R.string.clear_history_dreams to R.string.clear_history_dreams_description
            }

            1 -> {
                R.string.delete_dream_question to R.string.this_action_cannot_be_undone
            }

            else -> {
                R.string.delete_dreams_question to R.string.this_action_cannot_be_undone
            }
        }
    }

    // The clip comes before background so the card color is painted inside the 28.dp rounded
    // shape; swapping them would fill square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(DreamBookTheme.colors.card)
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(id = title),
            color = DreamBookTheme.colors.primary,
            fontWeight = FontWeight(400),
            fontSize = 24.sp,
            lineHeight = 32.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(id = description),
            color = DreamBookTheme.colors.primary,
            fontWeight = FontWeight(400),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        ActionButtons(
            navigateBack = navigateBack,
            deleteHistory = deleteHistory,
            selectedChatsIdsCount = selectedChatsIdsCount
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun ActionButtons(
    navigateBack: () -> Unit,
    deleteHistory: () -> Unit,
    selectedChatsIdsCount: Int
) {
    // Mirrors the title choice: only a count of 0 labels the confirm button "clear"; every other
    // count shows "delete".
    val deleteButtonText = remember(selectedChatsIdsCount) {
        if (selectedChatsIdsCount == 0) R.string.clear else R.string.delete
    }

    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            onClick = navigateBack,
            content = {
                Text(
                    text = stringResource(id = R.string.cancel),
                    color = DreamBookTheme.colors.primary,
                    fontWeight = FontWeight(500),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        TextButton(
            onClick = remember(deleteHistory) {
                { deleteHistory() }
            },
            content = {
                Text(
                    text = stringResource(id = deleteButtonText),
                    color = DreamBookTheme.colors.destructive,
                    fontWeight = FontWeight(500),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
        )
    }
}
