/*
 * Builds a composable lambda that stacks one ComposeAuditProgressStep per entry of requestItems in
 * a top- and start-aligned column. Each step gets its zero-based position and the whole list.
 * Because the list is a SnapshotStateList, edits to it recompose the column.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment

internal fun ComposeAuditProgressComposeAuditProgressClosure2x1(
    requestItems : SnapshotStateList<Any?>
): @Composable () -> Unit =
{
    /*步骤列表*/
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // mapIndexed is used only to walk the entries with their index. Its result list is not
        // used.
        requestItems.mapIndexed { index, item ->
            ComposeAuditProgressStep(
                index = index,
                requestItems = requestItems,
                item = item,
            )
        }
    }
}
