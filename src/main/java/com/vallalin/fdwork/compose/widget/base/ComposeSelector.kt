/*
 * Shows a selection field for a ModelFlex and opens a selector sheet that is driven by a
 * FormViewModel. Tapping the field toggles a shared expanded state, and that state is also handed
 * to the sheet, so either one can collapse it. The selected ids and data come from the
 * FormViewModel's LiveData. When a selection is confirmed, ComposeSelectorOnConfirm runs on an IO
 * coroutine with the injected ApiService, Gson, context and key map.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.handler.base.handlerSelector
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.widget.base.text.ComposeSelectionTextField
import com.vallalin.fdwork.compose.widget.handler.disableIdSetHandler
import com.vallalin.fdwork.compose.widget.handler.rememberSelection
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.usecase.FormViewModel
import api.ApiService
import com.google.gson.Gson
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default FormViewModel is requested from Koin under the key initKeySpinner(model) and
 * receives integer as its parameter, so models that produce the same key share one instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeSelector(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    model: ModelFlex,
    integer: Int? = null,
    formViewModel: FormViewModel = koinViewModel(key = initKeySpinner(model)) { parametersOf(integer) },
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    validateFlag: Int = 0
) {

    // This runs on every recomposition, so model.vmSelector always refers to the FormViewModel
    // this composable currently uses.
    model.vmSelector = formViewModel

    val focusManager = LocalFocusManager.current
    // The MutableState object is kept alongside the delegated variable so it can be passed to
    // ComposeSelectorSheet, which then reads and writes the same expanded flag.
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    val isSingleSelection = model.singleSelection
    val apiService: ApiService = koinInject()

    val gson: Gson = koinInject()

    val context: Context = LocalContext.current
    val composeContext = rememberCoroutineScope()

    // observeAsState converts the LiveData into Compose State; its value stays null until the
    // LiveData holds a value.
    val pendingCacheDataSpinner = formViewModel.selectedData.observeAsState()
    val dataCacheSpinnerOutSide = formViewModel.selectedIds.observeAsState()

    val disableSet = disableIdSetHandler(model, validateFlag)

    val selectionState = rememberSelection(
        model = model,
        vmSelector = formViewModel,
        selectData = pendingCacheDataSpinner,
        selectedIds = dataCacheSpinnerOutSide,
        validateFlag = validateFlag,
    )

    // Drop the focus once the selector is collapsed
    LaunchedEffect(expanded) {
        // Since expanded starts as false, this also clears focus on the first composition.
        if (!expanded) {
            focusManager.clearFocus()
        }
    }

    // The rules result enables the click that toggles the sheet; when it is false, taps on the
    // field do nothing.
    val rules = handlerRules(model, validateFlag)

    val itemCache = handlerSelector(model) {}

    // The confirm work runs on Dispatchers.IO in the composition's coroutine scope. It is skipped
    // entirely when viewModel is null.
    val onConfirm: (Set<String>, Set<Any>) -> Unit = { selectedIds, selectedData ->
        composeContext.launch(Dispatchers.IO) {
            viewModel?.let {
            ComposeSelectorOnConfirm(
                selectedIds,
                selectedData,
                it,
                model,
                apiService,
                gson,
                context,
                sauryKeyMap
            )
            }
        }
    }

    // The field's value comes from the selectedIds state, which can be null before that LiveData
    // emits.
    ComposeSelectionTextField(
        modifier = Modifier
            .then(modifier)
            .clickable(enabled = rules) {
                expanded = !expanded
            },
        model = model,
        actions = sauryKeyMap,
        trailingIconTips = ImageVector.vectorResource(R.drawable.ic_bottom_sheet_more),
        valueWrapper = dataCacheSpinnerOutSide.value,
        validateKey = validateFlag,
    ) {
        // The sheet gets the same onConfirm and expandedState as this field, and a null disableSet
        // is replaced with an empty set.
        ComposeSelectorSheet(
            viewModel = viewModel,
            vmNav = vmNav,
            model = model,
            defaultPos = integer,
            sauryKeyMap = sauryKeyMap,
            vmSelector = formViewModel,
            singleSelection = isSingleSelection,
            disableIdSet = disableSet ?: hashSetOf(),
            selectorActions = itemCache,
            onConfirm = onConfirm,
            expandedState = expandedState
        )
    }
}
