/*
 * Recomputes the list of functions not in common use. Any entry of the full list whose code is
 * among the common-use codes is left out, and the rest is written into moreFunctions.
 */
package com.vallalin.fdwork.compose.page.function

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope

internal class ComposeHomeFunctionSettingsComposeHomeFunctionSettingsClosure5x1x1(
    private val totalFunctions: SnapshotStateList<ModelFlex>,
    private val cacheCommonUse: MutableState<List<ModelFlex>>,
    private val moreFunctions: MutableState<List<ModelFlex>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty full list leaves moreFunctions at its previous value instead of clearing it.
        if (totalFunctions.isNotEmpty()) {
            // mapNotNull drops null codes, so an entry with no code is never hidden.
            val highlight = cacheCommonUse.value.mapNotNull { it.code }.toHashSet()
            // Each code in common use hides one matching entry from the full list
            val filtered =
                totalFunctions.filterNot { model ->
                    val code = model.code

                    if (code in highlight) {
                        highlight.remove(code)
                        true
                    } else {
                        false
                    }
                }

            moreFunctions.value = filtered.toMutableList()
        }
    }
}
