/*
 * Composable flow-row content that draws one ComposeTag per entry in the shared tag list, passing
 * each entry's value, info and display key. Reading the snapshot list makes it recompose whenever
 * the list changes.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelSelector

internal class ComposeTagComposeTagTimesheetPassClosure1x2(
    private val tags: SnapshotStateList<ModelSelector>
) : @Composable FlowRowScope.() -> Unit {

    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        tags.forEach {
            ComposeTag(
                primaryContent = it.value,
                secondaryContent = it.info,
                iconDisplay = it.displayTextKey
            )
        }
    }
}
