package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.ConfigJsonFormModel

/**
 * Suspend block that never uses its CoroutineScope; its only effect is one update of the view
 * model's request data.
 */
internal class ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetClosure3x1x3(
    private val viewModel: ConfigJsonFormModel,
    private val requestList: Map<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Apply the request list into the request data of view model.
        viewModel.requestData.update(requestList)
    }
}
