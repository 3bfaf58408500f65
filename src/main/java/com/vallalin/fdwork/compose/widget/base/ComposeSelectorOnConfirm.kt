/*
 * Turns the first confirmed selector entry into request parameters for loadSelectSource, run
 * inside FlexNavigator.instance's scope, and passes the returned payload to a closure object built
 * with the model, that entry and the shared view model, context, key map and Gson.
 */
package com.vallalin.fdwork.compose.widget.base

import com.google.gson.Gson as p_2
import android.content.Context
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import app.action.FlexNavigator
import timber.log.Timber

suspend fun ComposeSelectorOnConfirm(
    selectedIds: Set<String>,
    selectedData: Set<Any>,
    viewModel: BaseViewModel,
    model: ModelFlex,
    api: ApiService,
    gson: p_2,
    context: Context,
    sauryKeyMap: HashMap<String, String>,
) {
    Timber.d("onConfirm ======================================= ${selectedIds.firstOrNull()}")

    val data = selectedData.firstOrNull()
    // A non-map entry or an empty selection leaves this null, so param falls back to an empty map.
    val targetSource = (data as? MutableMap<*, *>)

    with(FlexNavigator.instance) {
        // The closure receives response.response, or response.result when the former is null;
        // rollBack does nothing.
        viewModel.loadSelectSource(
            target = model,
            fetch = api,
            gson = gson,
            param = (targetSource as? Map<String, Any?>).orEmpty(),
            update = { response ->
                ComposeSelectorComposeSelectorOnConfirmClosure1x1x1x1(
                    model = model,
                    firstSelectedData = data,
                    viewModel = viewModel,
                    context = context,
                    sauryKeyMap = sauryKeyMap,
                    gson = gson
                ).invoke(response?.response ?: response?.result)
            },
            rollBack = {},
        )
    }
}
