package com.vallalin.fdwork.compose.widget.base

import com.google.gson.Gson as p_2
import android.content.Context
import api.ApiService
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import app.action.FlexNavigator
import logging.logger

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
    logger("onConfirm ======================================= ${selectedIds.firstOrNull()}")

    val data = selectedData.firstOrNull()
    val targetSource = (data as? MutableMap<*, *>)

    FlexNavigator.instance.loadSelectSource(
        viewModel = viewModel,
        bundle = model,
        api = api,
        gson = gson,
        targetSource = targetSource,
        caller = { toast ->
            ComposeSelectorOnConfirmInner(
                model = model,
                data = data,
                viewModel = viewModel,
                context = context,
                sauryKeyMap = sauryKeyMap,
                gson = gson
            )
        },
    )
}
