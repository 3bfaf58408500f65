/*
 * Rebuilds the suggestion map from result rows, then flips the model's notifier on the main
 * dispatcher so observers react only after the map is filled.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.runtime.snapshots.SnapshotStateMap as w_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps result rows into [suggestions], then toggles [ModelFlex.notifier] on the main thread.
 */
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x1x1(
    private val suggestions: w_2<String, Any?>,
    private val model: ModelFlex,
) : suspend (CoroutineScope, List<Map<String, Any>>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, list: List<Map<String, Any>>) {
        // Cleared first so words missing from this batch do not linger; an empty list leaves the
        // map empty.
        suggestions.clear()

        for (item in list) {
            // A missing value, or any text other than "true" in any case, counts as false.
            val isOk = item.getFieldValue("isOk")?.toString()?.toBoolean() ?: false
            val word = item.getFieldValue("word")?.toString()
            val sugs = item.getFieldValue("suggestions")

            // Only rows not marked ok, with a non-empty word and a mutable list of suggestions,
            // get an entry.
            if (!isOk && !word.isNullOrEmpty() && sugs is MutableList<*>) {
                // Each suggestion is stored as its string form, so a null element becomes "null";
                // a repeated word keeps the last row's list.
                suggestions[word] = sugs.map { "$it" }.toMutableList()
            }
        }

        withContext(Dispatchers.Main) {
            // Flips the flag: false becomes true, while true or null becomes false.
            model.notifier.set(model.notifier.value == false)
        }
    }
}
