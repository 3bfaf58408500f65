package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import labels.ItemCache
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ComposeSelector(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    model: ModelFlex,
    integer: Int? = null,
    formViewModel: FormViewModel = koinViewModel(key = model.initKeySpinner()) { parametersOf(integer) },
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    validateFlag: Int = 0
) {

    model.vmSelector = formViewModel

    val focusManager = LocalFocusManager.current
    var expanded by remember { mutableStateOf(false) }
    val isSingleSelection = model.singleSelection
    val apiService: ApiService = koinInject()

    val itemCacheProvider: ItemCache = koinInject()

    val context: Context = LocalContext.current
    val composeContext = rememberCoroutineScope()

    val pendingCacheDataSpinner = formViewModel.dataCache.collectAsState()
    val dataCacheSpinnerOutSide = formViewModel.selectedIds.collectAsState()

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
        if (!expanded) {
            focusManager.clearFocus()
        }
    }

    val rules = handlerRules(model, validateFlag)

    val itemCache = handlerSelector(model)

    val onConfirm: (Set<String>, Set<String>) -> Unit = { selectedIds, selectedData ->
        composeContext.launch(Dispatchers.IO) {
            confirmSelection(
                selectedIds,
                selectedData,
                viewModel,
                model,
                apiService,
                itemCacheProvider,
                context,
                sauryKeyMap
            )
        }
    }

    ComposeSelectionTextField(
        modifier = Modifier
            .then(modifier)
            .clickable(enabled = rules) {
                expanded = !expanded
            },
        labelModifier = Modifier.size(resize(12, 375)),
        flex = model,
        map = sauryKeyMap,
        trailingIcon = ImageVector.vectorResource(R.drawable.ic_bottom_sheet_more),
        selectedIds = dataCacheSpinnerOutSide.value,
        inputField = {
            ComposeInnerSelector(viewModel, vmNav, model, sauryKeyMap, validateFlag)
        },
        validateFlag = validateFlag,
        selectedItems = {
            ComposeSelectorChips(
                selectionState = selectionState,
                flex = model,
                dataCache = pendingCacheDataSpinner,
                map = sauryKeyMap,
                handlerRules = rules,
                disableSet = disableSet,
                vmSelector = formViewModel,
                isSingleSelection = isSingleSelection,
                selectedIds = dataCacheSpinnerOutSide,
                onConfirm = onConfirm
            )
        }
    ) {
        ComposeSelectorSheet(
            viewModel = viewModel,
            vmNav = vmNav,
            flex = model,
            filterId = integer,
            map = sauryKeyMap,
            vmSelector = formViewModel,
            isSingleSelection = isSingleSelection,
            disableSet = disableSet,
            itemCache = itemCache,
            onConfirm = onConfirm,
            onDismiss = {
                expanded = false
            }
        )
    }
}
