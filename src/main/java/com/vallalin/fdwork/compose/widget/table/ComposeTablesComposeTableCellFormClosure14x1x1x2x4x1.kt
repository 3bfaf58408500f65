/*
 * Deletes one table row when invoked. If the table model has a delete URL and the request data has
 * a non-empty id, it builds delete parameters from a schema and launches a POST request on the IO
 * dispatcher, handing the local-removal step doRemove to the request closure. Otherwise it calls
 * doRemove right away. doRemove drops the row from the filtered items, the table content, the
 * selected keys, the parent's temporary data and the form list, then resets the alert dialog.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.CoroutineScope as E_2
import com.google.gson.Gson as p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import app.usecase.FlexFormViewModel
import app.config.form.ConfigFormModel
import app.actionflow.ActionRequestRunner

internal class ComposeTablesComposeTableCellFormClosure14x1x1x2x4x1(
    private val tableModel: ModelFlex?,
    private val getRequestData: () -> Map<String, Any?>,
    private val scopeDoAction: E_2,
    private val gson: p_2,
    private val repoModel: ActionRequestRunner?,
    private val vm: ConfigFormModel,
    private val requestParams: Map<String, Any?>?,
    private val vmExpand: FlexFormViewModel,
    private val index: Int,
    private val modelAlertDialog: ModelAlertDialog
) : () -> Unit {

    override fun invoke() {
        // For a ResponseAction this returns its condition. For a Map it tries firstKey, then "id",
        // "hash" and "value", and returns the first value whose string form is not empty; for
        // example, {"id":"", "hash":7} gives "7".
        fun findCondition(value: Any?, firstKey: String? = null): String? = when (value) {
            is ResponseAction -> value.condition
            is Map<*, *> -> listOf<Any?>(firstKey, "id", "hash", "value")
                .firstNotNullOfOrNull { key -> value[key]?.toString()?.ifEmpty { null } }

            else -> null
        }

        fun doRemove() {
            // The row being removed comes from the form's target state, falling back to
            // requestParams when that is null.
            val targetData = vm.targetState.value ?: requestParams

            // The filtered list is written both to tableModel.content and back into filteredItems
            // in place, so both hold the same rows.
            vmExpand.filteredItems
                .filterIndexed { idx, item ->
                    // Prefer matching by stable id/condition if present; fallback to index.
                    if (item is Map<*, *>) {
                        val itemId = findCondition(item)
                        val targetId = findCondition(targetData)
                        // Position decides only when neither side has an identifier. Otherwise the
                        // identifiers are compared, so an item without an id is kept while the
                        // target has one.
                        if (itemId.isNullOrEmpty() && targetId.isNullOrEmpty()) {
                            idx != index
                        } else {
                            itemId != targetId
                        }
                    } else {
                        // Items that are not maps are always kept.
                        true
                    }.apply {
                        // apply sees the keep flag. For a dropped item, its key (or the index as
                        // text) is removed from a copy of selectedSet, and the copy is set back.
                        if (!this) {
                            val removedKey = findCondition(item) ?: index.toString()
                            vmExpand.selectedSet.value?.toMutableSet()?.let { set ->
                                set.remove(removedKey)
                                vmExpand.selectedSet.setValue(set)
                            }
                        }
                    }
                }.toMutableList()
                .also { tableModel?.content = it }
                .let { vmExpand.filteredItems.apply { clear();addAll(it) } }

            // The related id is looked up with relatedIdKey tried first, then the usual keys.
            vmExpand.parentViewModel?.tempData?.let { tempData ->
                val relatedId = findCondition(targetData, tableModel?.relatedIdKey)
                (tempData.value as? MutableCollection<*>)?.remove(relatedId)
            }

            // When tableModel is null, the key defaults to "id" and the max length defaults to 0.
            vmExpand.toggleSelection(
                targetData as MutableMap<String, Any?>,
                tableModel?.selectableIdsKey ?: "id",
                tableModel?.maxLength ?: 0,
                false,
                index
            )

            // Removes the form entry at the same position index that the filter fell back on.
            tableModel?.vmFormList?.removeAt(index)

            modelAlertDialog.reset()
        }

        if (tableModel?.deleteUrl.isNullOrEmpty().not() &&
            getRequestData()["id"]?.toString().isNullOrEmpty().not()
        ) {
            val requestData = getRequestData()
            // The default schema is the literal text {"id":"${id}"}; the ${'$'} escape keeps the
            // dollar sign out of Kotlin string templating.
            val (url, paramsSchema) = tableModel?.deleteUrl to
                    (tableModel?.deleteParams ?: """{"id":"${'$'}{id}"}""")
            val params = arrangeConfigModel(
                paramsSchema,
                gson,
                tableModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>,
                requestData as MutableMap<String, Any?>,
                tableModel?.configJsonMap
            )
            // If params, repoModel or url is null, neither the request nor doRemove runs.
            if (params != null && repoModel != null) {
                val list = mutableListOf(params)
                if (url != null) {
                    scopeDoAction.launch(
                        Dispatchers.IO,
                        block = ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1(
                            null,
                            repoModel,
                            null,
                            "SuccessfullyDeleted",
                            "DeleteFailed",
                            "POST",
                            repoModel,
                            url,
                            list,
                            null,
                            ::doRemove
                        )
                    )
                }
            }
        } else {
            doRemove()
        }
    }
}
