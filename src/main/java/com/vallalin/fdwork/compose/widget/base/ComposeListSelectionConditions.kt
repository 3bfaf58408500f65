/*
 * Rebuilds two observable rule lists from the model's rules on each run, sorting rules by type
 * into disable and header lists.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import kotlinx.coroutines.CoroutineScope

class ComposeListSelectionConditions(
    private val disableConditions: SnapshotStateList<ModelConfigJsonRules>,
    private val headerConditions: SnapshotStateList<ModelConfigJsonRules>,
    private val model: ModelFlex
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing first makes each run a full rebuild, so repeated runs never duplicate rules.
        disableConditions.clear()
        headerConditions.clear()

        // A null rule list leaves both lists empty after the clears.
        model.modelRules
            ?.let { rules ->
            rules.forEach {
                // Types other than these two strings are skipped.
                when (it.type) {
                    "disableConditions" -> {
                        disableConditions.add(it)
                    }

                    "headerConditions" -> {
                        headerConditions.add(it)
                    }
                }
            }
        }
    }
}
