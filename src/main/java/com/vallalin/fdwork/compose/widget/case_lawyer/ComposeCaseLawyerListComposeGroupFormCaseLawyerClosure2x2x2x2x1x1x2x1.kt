/*
 * Calls onUpdate with the stored model and row list when run as a coroutine block. It switches no
 * dispatcher, so the callback runs on whatever context the caller uses.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope

internal class ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x2x2x1x1x2x1 (
        private val onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit,
        private val currentModel: ModelFlex,
        private val newData: List<Map<String, Any?>>
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            onUpdate(currentModel, newData)
        }
}
