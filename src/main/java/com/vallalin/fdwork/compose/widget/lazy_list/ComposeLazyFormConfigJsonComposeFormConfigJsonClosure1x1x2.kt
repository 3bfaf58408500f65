/*
 * Prepares a form view model from the loaded config in a fixed order: the config is rewritten
 * first, then handed to the view model, then request data is merged, and finally the form is
 * updated if refAct.get() returns a value.
 */
package com.vallalin.fdwork.compose.widget.lazy_list

import android.util.SparseArray
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import app.form.FormViewModel
import kotlinx.coroutines.CoroutineScope
import app.config.form.ConfigFormModel

internal class ComposeLazyFormConfigJsonComposeFormConfigJsonClosure1x1x2(
    private val viewModel: ConfigFormModel,
    private val request: Map<String, @JvmSuppressWildcards Any?>,
    private val shouldInitId: Boolean,
    private val stateConfigJson: MutableState<ModelConfigJson?>,
    private val parentFormModel: ModelFlex?,
    private val workflowName: String?,
    private val rollbackWorkflowName: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateConfigJson.value?.let { state ->
            // Moves the loaded views under the parent form, bound to this view model
            parentFormModel?.let { parent ->
                parent.views = state.views
                parent.vmFormList = SparseArray()
                parent.vmFormList?.put(0, viewModel)
                // The parent becomes the only top-level view, wrapping every loaded view, with
                // this view model at key 0 of its list.
                state.views = mutableListOf(parent)
            }

            // Names already in the config win, and the constructor's names only fill nulls.
            state.workflowName = state.workflowName ?: workflowName
            state.rollbackWorkflowName = state.rollbackWorkflowName ?: rollbackWorkflowName
        }

        viewModel.updateViewModel(stateConfigJson.value)

        FormViewModel.mergeInfo(viewModel, request, shouldInitId)

        viewModel.refAct.get()?.let { viewModel.updateForm(it) }
    }
}
