/*
 * Deletes the rows that are selected but not in the given set, then reports the outcome to a
 * ConfirmRequest. Each matching row from the parent view model gets its own config from
 * arrangeConfigModel, and all rows are sent to deleteUrl at the same time on the IO dispatcher. If
 * every request succeeds, the ids are added to tempData and the listener goes on to the follow-up
 * block on Main.
 */
package com.vallalin.fdwork.compose.widget.table

import api.ApiService

import com.google.gson.Gson

import confirm.ConfirmRequest

import app.usecase.FlexFormViewModel

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ComposeTablesComposeTableHeaderActionsTableClosure1x2x1x1x2(
    private val vmExpand: FlexFormViewModel,
    private val scopeDelete: CoroutineScope,
    private val deleteParams: String,
    private val gson: Gson,
    private val tableModel: ModelFlex?,
    private val api: ApiService,
    private val deleteUrl: String
) : (Set<String>?, ConfirmRequest) -> Unit {
    override fun invoke(deletedIds: Set<String>?, listener: ConfirmRequest) {
        // 1. Identify IDs to delete (selected ids missing from the given set)
        val idsToDelete = LinkedHashSet<String>()
        if (deletedIds != null) {
            // For example, selected {a, b, c} with deletedIds {b} gives idsToDelete {a, c}, in
            // selection order. A null set leaves it empty, so the call ends in proceed(true).
            vmExpand.parentViewModel?.selectedIds?.value?.filterTo(idsToDelete) { it !in deletedIds }
        }

        // 2. Get full objects
        val dataToDelete = vmExpand.parentViewModel?.selectedData?.value?.filter { item ->
            val id = when (item) {
                is ResponseAction -> item.condition
                is Map<*, *> -> arrayOf(null, "id", "hash", "value")
                    .firstOrNull { key -> !item[key]?.toString().isNullOrEmpty() }
                    ?.let { key -> item[key]?.toString() }
                else -> null
            }
            id in idsToDelete
        }

        // Nothing to send counts as success.
        if (dataToDelete.isNullOrEmpty()) {
            listener.proceed(true)
            return
        }

        scopeDelete.launch(Dispatchers.IO) {
            val results = runCatching {
                val jobs = dataToDelete.map { data ->
                    async {
                        runCatching {
                            // A cancelled job returns null, which is treated like a failed request
                            // below.
                            if (isActive) {
                                val finalConfig = arrangeConfigModel(
                                    deleteParams,
                                    gson,
                                    tableModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>,
                                    data as MutableMap<String, Any?>,
                                    tableModel?.configJsonMap
                                )
                                // A null config is sent as an empty map.
                                api.request(deleteUrl, finalConfig ?: emptyMap())
                            } else {
                                null
                            }
                        }.getOrNull()
                    }
                }
                jobs.awaitAll()
            }.getOrNull()

            // a failed delete stops here: no id is recorded as deleted
            if (results == null || results.any { it == null }) {
                withContext(Dispatchers.Main) { listener.proceed(false) }
                return@launch
            }

            // Record the deleted ids
            vmExpand.parentViewModel?.tempData?.value?.let { idsToDelete.toCollection(it as MutableCollection<String>) }

            // 3. Continue with the listener on the main dispatcher
            withContext(Dispatchers.Main, ComposeTablesComposeTableHeaderActionsTableClosure1x2x1x1x2x2x3(listener))
        }
    }
}
