/*
 * Wraps the result map in a one-element mutable list and passes it to the model's updateFormArr
 * callback. Nothing happens when that callback is null.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope

internal class ComposeTimeSheetDurationUpdateFormClosure1x2x6(
    private val model: ModelFlex,
    private val result: Map<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.updateFormArr?.invoke(mutableListOf(result))
    }
}
