/*
 * Draws a drag-handle title showing the model's placeholder, and dismissing it writes false into
 * the shared showMore state so whatever reads that state can hide its content.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.ComposeDragHandleTitle
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeCaseLawyerListComposableDescCaseLawyerClosure1x1x1x5(
    private val currentModel: ModelFlex,
    private val showMore: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeDragHandleTitle(
            title = currentModel.placeholder,
            onDismiss = { showMore.value = false }
        )
    }
}
