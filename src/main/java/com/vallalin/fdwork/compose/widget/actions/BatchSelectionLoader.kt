/*
 * Selects every enabled row for a batch action by fetching the rows, keying them and handing both
 * sets to vmSelector on the main thread.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.vallalin.fdwork.model.response.ResponseAction

import app.usecase.FormViewModel

internal suspend fun CoroutineScope.loadBatchSelection(
    getEnabledData: suspend () -> List<Map<String, Any?>>,
    selectAll: MutableState<Boolean>,
    vmSelector: FormViewModel,
) {
    selectAll.value = true
    val enabledData = getEnabledData()
    @Suppress("UNCHECKED_CAST")
    val selectedDataSet = enabledData.toMutableSet() as MutableSet<Any>
    val conditionsSet = enabledData.mapNotNull { item ->
        item.selectionKey()
    }.toMutableSet()
    // setSelection is switched onto Dispatchers.Main whatever dispatcher the calling scope uses.
    withContext(Dispatchers.Main) {
        vmSelector.setSelection(selectedDataSet, conditionsSet)
    }
}

// Actions are keyed by their condition; plain maps by the first non-empty of these keys.
private fun Any?.selectionKey(): String? {
    return when (this) {
        is ResponseAction -> condition
        is Map<*, *> -> {
            // The null key is tried first. For example, {id="", hash="h1"} yields "h1", and a map
            // with all four empty yields null, which mapNotNull drops.
            listOf(null, "id", "hash", "value")
                .firstOrNull { primaryKey ->
                    !get(primaryKey)?.toString().isNullOrEmpty()
                }?.let { key -> get(key)?.toString() }
        }
        else -> null
    }
}
