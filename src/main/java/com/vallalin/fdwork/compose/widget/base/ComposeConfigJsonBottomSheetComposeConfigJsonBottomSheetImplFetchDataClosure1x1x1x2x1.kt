/*
 * Handles a failed fetch on the main dispatcher. It fills an empty or null LiveData list with a
 * mutable copy of the included items, then hands the error to the dispatcher's failure display for
 * the view model.
 */
package com.vallalin.fdwork.compose.widget.base

import action.ActionList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher
import app.usecase.ConfigJsonFormModel

internal class ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetImplFetchDataClosure1x1x1x2x1(
    private val totalData: androidx.lifecycle.MutableLiveData<MutableList<Map<String, Any?>>>,
    private val itemsIncludes: List<Map<String, Any?>>?,
    private val vmRepo: RequestDispatcher,
    private val viewModel: ConfigJsonFormModel
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(e: Throwable) {
        // Setting LiveData.value off the main thread throws, so this block is switched to Main
        // before the assignment.
        withContext(Dispatchers.Main) {
            // Apply item includes into data, if request return failure and data is null or empty.
            if (totalData.value.isNullOrEmpty()) {
                // If a list is already present, it is kept even when the request fails, and null
                // includes change nothing.
                itemsIncludes?.let { totalData.value = it.toMutableList() }
            }

            vmRepo.showFailure(viewModel, false, e)
        }
    }
}
