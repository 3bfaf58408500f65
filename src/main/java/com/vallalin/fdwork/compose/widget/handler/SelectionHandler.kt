package com.vallalin.fdwork.compose.widget.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import api.ApiService
import app.usecase.FormViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.compose.koinInject

/**
 * The options of a selection field: fetched from the model's selectSourceUrl into the model's spinnerData
 * (the ones the model carries when it names no source). Once they are there, a multiple selection writes
 * the selected items and ids back to the form.
 */
@Composable
fun rememberSelection(
    model: ModelFlex,
    vmSelector: FormViewModel,
    selectData: State<Set<Any?>?>,
    selectedIds: State<Set<String>?>,
    validateFlag: Int = 0,
    isMultiple: Boolean = true,
): State<List<Any?>?> {
    val api: ApiService = koinInject()
    val gson: Gson = koinInject()
    val totalData = remember(model) { mutableStateListOf<HashMap<String, Any?>>() }
    val selectParams = remember(model) { mutableStateMapOf<String, Any?>() }
    val spinnerData = model.spinnerData.observeAsState()
    // The selector's loading flag turns true once the options are in
    val fetchComplete = vmSelector.loading.observeAsState()
    val initState = remember(model) { mutableStateOf<Boolean?>(false) }

    LaunchedEffect(model.selectSourceUrl, validateFlag) {
        val selectSourceUrl = model.selectSourceUrl
        if (selectSourceUrl.isNullOrEmpty()) {
            vmSelector.loading.setValue(true)
            return@LaunchedEffect
        }
        val updateData = SelectionHandlerRememberSelectionUpdateDataClosure7x1x1x1x3x1(model, gson, totalData, vmSelector)
        flow(
            SelectionHandlerRememberSelectionInvokeSuspendLambdaLambdaInlinedEmitFlowDefaultClosure7x1x7x6x1(
                vmSelector, model, api, selectSourceUrl, selectParams
            )
        ).flowOn(Dispatchers.IO)
            .catch(SelectionHandlerRememberSelectionClosure7x1x1x1x2(vmSelector))
            .collect { common ->
                (common as? ResponseCommon<*>)?.let { updateData(it.response ?: it.result) }
            }
    }

    // The first time the options are in, the selection the model holds stands
    LaunchedEffect(fetchComplete.value) {
        if (fetchComplete.value == true) initState.value = true
    }

    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        selectData.value, initState.value, fetchComplete.value,
        block = SelectionHandlerRememberSelectionClosure9x1(
            isMultiple, selectData as State<Set<Any>?>, model, initState, fetchComplete
        )
    )

    LaunchedEffect(selectedIds.value, initState.value, fetchComplete.value) {
        if (isMultiple) SelectionHandlerRememberSelectionClosure10x1(selectedIds, model, initState, fetchComplete)(this)
    }

    return spinnerData
}
