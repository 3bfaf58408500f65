package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.FetchState

/** A tap on the check box: reports the flipped check state */
fun invokeToggleChecked(checkStatus: MutableState<Boolean>, updateCheck: (Any?) -> Unit) = updateCheck(!checkStatus.value)

/** The check list loads again: its fetch state back to fetching */
fun launchFetchStateReset(scope: CoroutineScope, viewModel: FormViewModel) {
    scope.launch { viewModel.setFetchState(FetchState.FETCHING) }
}
