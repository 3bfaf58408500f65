/*
 * Runs as a suspending callback that copies the current sort parameters into a fresh map, adds the
 * selected week days under "workDate" and posts that map back to the same sortParams holder it
 * read from.
 */
package com.vallalin.fdwork.compose.widget.toolbar

import androidx.compose.runtime.MutableState
import app.usecase.SortingViewModel
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.widget.setFieldValue
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Merges the current sorting values with the selected week days as "workDate" and passes them on.
 */
internal class ComposeToolbarComposeToolbarTimesheetClosure1x1x1x1x1x1(
    private val vmSorting: SortingViewModel?,
    private val selectedWeekDays: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens when the view model or its sortParams is null; a null current value
        // leaves the map empty.
        vmSorting?.sortParams?.let { al ->
            HashMap<String, Any?>().also { map ->
                vmSorting.sortParams.value?.let { map.mergeMap(it) }
                map.setFieldValue("workDate", selectedWeekDays.value)
                al.postValue(map)
            }
        }
    }
}
