/*
 * Sends the selected table rows that match the table's "alterData" rules to an alter endpoint. It
 * then swaps those rows in the selection for the rows the server returns and pushes the new
 * selection and its ids to the selector view model. The class is a suspend function value over a
 * CoroutineScope, and its one entry point runs the row filter, a one-shot flow around the post and
 * the selection update in that order. After the alter round-trip finishes or is skipped, the
 * current selection is copied into the expand view model's list.
 */
package com.vallalin.fdwork.compose.widget.table

import api.ApiService as a_2
import com.google.gson.Gson as p_2
import androidx.compose.runtime.State as o1_2
import app.usecase.FlexFormViewModel as l_2
import app.usecase.FormViewModel as j_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.replaceDuplicateKeys
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.findConditionMatches

// The value of the first of [keys] that this row holds non-empty
private fun Map<*, *>.findValue(vararg keys: String?): Any? =
    keys.firstOrNull { !this[it]?.toString().isNullOrEmpty() }?.let { this[it] }

/**
 * Holds the table model, the selection state and the services; both view models are written only
 * inside main-dispatcher blocks.
 */
internal class ComposeTablesComposeTableHeaderClosure1x11x1x1(
    private val tableModel: ModelFlex,
    private val selectedData: o1_2<Set<Any?>?>,
    private val api: a_2,
    private val gson: p_2,
    private val vmSelector: j_2,
    private val vmExpand: l_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Because collect suspends until the single emission is handled, the expand copy at the end
     * runs only after any alter request has completed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val relatedIdKey: String? = tableModel.relatedIdKey
        val tableAlterUrl: String? = tableModel.tableAlterUrl
        val tableAlterParams: String? = tableModel.tableAlterParams
        // Rules of type "alterData" decide which selected rows are sent to the alter url
        val anyDate = tableModel.modelRules?.filter {
            it.type == "alterData"
        }

        // A row is kept only if some alterData rule's condition matches it; rows that are not maps
        // are checked with null, and a null rule list keeps nothing.
        selectedData.value
            ?.filter {
                anyDate?.any { date ->
                    date.condition?.let { condition ->
                        findConditionMatches(condition, if (it is Map<*, *>) HashMap(it) as MutableMap<String, Any?> else null)
                    } ?: false
                } ?: false
            }.also {
                // Nothing is posted when the selection is null, no row matched, or the url is null
                // or empty; the expand step below still runs.
                if (it?.isNotEmpty() == true && !tableAlterUrl.isNullOrEmpty()) {
                    val originalList = it

                    // A cold flow with one emission, so an exception from the post goes to the
                    // catch handler below instead of escaping from collect.
                    flow {
                        emit(
                            originalList.map {
                                // Each map row becomes a request body by filling the alter params
                                // template from the row and config and parsing the result as JSON;
                                // if that throws, or the row is not a map, the row itself is sent.
                                it.takeIf {
                                    it is Map<*, *>
                                }?.let { map ->
                                    runCatching {
                                        gson
                                            .fromJson(
                                                arrangeConfigString(tableAlterParams, tableModel.configJsonMap, map as Map<String, Any?>, map, gson)?.replaceDuplicateKeys(),
                                                Map::class.java,
                                            ) as Map<String, Any?>
                                    }.getOrNull()
                                } ?: it
                            }.toMutableList().run {
                                // Posts the whole batch in one call.
                                api.postList(tableAlterUrl, this, "process")
                            })
                    }.catch(ComposeTablesComposeTableHeaderClosure1x11x1x1x2()).collect {
                        // Only a List result changes the selection; a null or non-list result
                        // leaves it as it is.
                        it.result?.let { list ->
                            if (list is List<*>) {
                                // The selection is re-read at response time, and if it has become
                                // null the update is skipped.
                                val temp: MutableSet<Any?> =
                                    selectedData.value?.toMutableSet() ?: return@let

                                // Swaps the sent rows for the returned ones: selection {A,B,C}
                                // with A and B posted and [A',B'] returned gives {C,A',B'}.
                                // Non-map entries in the response are dropped, and each kept one
                                // is copied into a HashMap.
                                temp.removeAll(originalList)

                                temp.addAll(
                                    list
                                        .filterIsInstance<Map<String, Any?>>()
                                        .map {
                                            HashMap(it)
                                        }
                                )

                                // A ResponseAction gives its condition and a map gives its first
                                // non-empty id, hash or value, so {id:"", hash:"h7"} gives "h7".
                                val selectedIds = temp.mapNotNull {
                                    when (it) {
                                        is ResponseAction -> it.condition
                                        is Map<*, *> -> it.findValue(
                                            null,
                                            "id",
                                            "hash",
                                            "value"
                                        )?.toString()
                                        else -> null
                                    }

                                }.toMutableSet()

                                withContext(Dispatchers.Main) {
                                    // These ids try relatedIdKey before id, hash and value, so
                                    // they can differ from selectedIds when that key is set.
                                    vmSelector.selectedIds.setValue(
                                        temp
                                            .mapNotNull {
                                                when (it) {
                                                    is ResponseAction -> it.condition
                                                    is Map<*, *> -> it.findValue(
                                                        relatedIdKey,
                                                        "id",
                                                        "hash",
                                                        "value"
                                                    )?.toString()
                                                    else -> null
                                                }
                                            }
                                            .toMutableSet()
                                    )

                                    // Runs after selectedIds is set, with the merged rows and the
                                    // id set built above.
                                    vmSelector.setSelection(temp, selectedIds)
                                }
                            }
                        }
                    }
                }
            }

        //Prepare expand data
        selectedData.value?.toMutableList()?.also {
            // Clearing before adding makes the list mirror the selection; the step is skipped when
            // the selection is null.
            withContext(Dispatchers.Main) {
                vmExpand.filteredItems.clear()
                vmExpand.filteredItems.addAll(it)
            }
        }
    }
}
