/*
 * The quick-create bottom sheet and the creation tab both list the same functions through
 * handlerCommonUseFunction. The sheet also tracks a fetch state and a selected function and closes
 * through hideCreation; the tab shows the list full screen without either. Both lay the list out
 * in spanCnt columns, 4 by default, and pass the same 10f to their content closures.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.form.ComposeNavigator
import app.paging.RequestDispatcher
import app.usecase.TabsViewModel
import com.vallalin.fdwork.compose.handler.home.handlerCommonUseFunction
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import state.FetchState

/** The quick-create sheet of the bottom bar's "+": the functions to create from; a tap opens one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBottomSheetHomeCreation(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    isShowCreation: Boolean,
    hideCreation: () -> Unit,
    vmTabs: TabsViewModel = koinViewModel(),
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
    spanCnt: Int = 4,
    screenWidth: Int = 375,
) {
    // Returning before any remember means that while the sheet is hidden none of its state is
    // kept. Each opening therefore starts again in FETCHING with no function selected, and the
    // handler is called only while the sheet is shown.
    if (!isShowCreation) return
    val context = LocalContext.current
    val fetchState = remember { mutableStateOf(FetchState.FETCHING) }
    val selectedFun = remember { mutableStateOf<ModelFlex?>(null) }
    // Completion of the list load moves the sheet from FETCHING to COMPLETE.
    val quickApplyList = handlerCommonUseFunction(vmTabs, repoViewModel, onCompleted = { fetchState.value = FetchState.COMPLETE })

    // hideCreation both dismisses the sheet and is handed to the content closure. That closure is
    // invoked with the sheet's ColumnScope as its receiver.
    ModalBottomSheet(
        onDismissRequest = hideCreation,
        content = { ComposeScreenHomeCreationComposeBottomSheetHomeCreationClosure3(
            screenWidth, fetchState, spanCnt, 10f, quickApplyList, hideCreation, vmNav, context, selectedFun
        ).invoke(this) }
    )
}

/** The `page/home/creation` tab: the same functions as the quick-create sheet, full screen. */
@Composable
fun ComposeScreenHomeCreation(
    vmNav: ComposeNavigator,
    vmScaffold: BaseViewModel,
    vmTabs: TabsViewModel = koinViewModel(),
    repoViewModel: RequestDispatcher = koinInject { parametersOf(vmScaffold) },
    spanCnt: Int = 4,
    screenWidth: Int = 375,
) {
    val context = LocalContext.current
    // This tab passes no onCompleted and keeps no fetch state of its own.
    val quickApplyList = handlerCommonUseFunction(vmTabs, repoViewModel)

    ComposeScreenHomeCreationComposeScreenHomeCreationListClosure2(spanCnt, 10f, quickApplyList, vmNav, screenWidth, context)()
}
