/*
 * Collects list responses for an expandable section: keeps the records matching any of the model's
 * filter rules, reshapes them for model type 38, replaces the expand view model's filteredItems
 * and then sets the fetch state to COMPLETE. For type 38, exemptions nested in each record get
 * their parent's fields, are grouped by lawyer with conflicting groups first, and are wrapped into
 * one summary map holding a completion percentage and the grouped list. The list update and state
 * change run on the main dispatcher.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import state.FetchState
import util.buildRegex
import util.regexMatch

internal class ComposeLiChongResultsComposeLiChongResultsClosure1x1x1x1x1x1x3(
    private val model: ModelFlex,
    private val vmExpand: FlexFormViewModel,
    private val viewModel: BaseViewModel
) : FlowCollector<ResponseCommon<List<Map<String, Any?>>>> {
    override suspend fun emit(value: ResponseCommon<List<Map<String, Any?>>>) {
        // Only conditions of rules typed "filter" count, and the value is null when the model has
        // no rules.
        val filterConditions =
            model.modelRules
                ?.filter { it.type == "filter" }
                ?.mapNotNull { it.condition }

        withContext(Dispatchers.Main) {
            val response = value.response
            // A null response skips the list update but still marks the fetch COMPLETE, so the
            // previous filteredItems stay.
            if (response != null) {
                var items: List<Map<String, Any?>> = response.filter { e ->
                    filterConditions.isNullOrEmpty() || filterConditions.any {
                        configJsonConditionMatches(
                            it,
                            e,
                            viewModel.configJsonMap
                        )
                    }
                }

                if (model.type == 38) {
                    // Flatten the exemptions of every record, leaving out users whose status matches "Leave"
                    val csrExemptionList = arrayListOf<MutableMap<String, Any?>>()

                    for (e in items) {
                        val list = e.getFieldValue("csrExemptionList")
                        if (list is List<*>) {
                            for (entry in list) {
                                if (entry is MutableMap<*, *> &&
                                    !buildRegex("Leave").regexMatch(entry.getFieldValue("userStatus")?.toString())
                                ) {
                                    @Suppress("UNCHECKED_CAST")
                                    val exemption = entry as MutableMap<String, Any?>
                                    // The cast does not copy, so the parent's fields are merged
                                    // into the response's own entry map, and the nested list is
                                    // removed from that same map.
                                    exemption.mergeMap(e)
                                    exemption.remove("csrExemptionList")
                                    csrExemptionList += exemption
                                }
                            }
                        }
                    }

                    val group = csrExemptionList.groupBy { it.getFieldValue("inChargeLawyer") }
                    var completeCount = 0
                    val flowCsrExemptionList = arrayListOf<MutableMap<String, Any?>>()

                    // Lawyers having a conflicting entry come first
                    val sortedKeys = group.keys.sortedBy { key ->
                        if (group[key]?.any { it.getFieldValue("isConflict") == true } == true) -1 else 0
                    }
                    // sortedBy is stable and groupBy keeps first-seen order, so within each tier
                    // lawyers stay in the order they first appear.
                    for (key in sortedKeys) {
                        val values = group[key]
                        val first = values?.firstOrNull() ?: continue
                        // Only the first entry per lawyer is checked, and a null or any text other
                        // than "true" (ignoring case) counts as not confirmed.
                        if (first.getFieldValue("isConfirm").toString().toBoolean()) {
                            completeCount++
                        }
                        // Each group becomes its entries under "items" plus the fields of its
                        // first entry.
                        val entry = mutableMapOf<String, Any?>("items" to values)
                        entry.mergeMap(first)
                        flowCsrExemptionList += entry
                    }

                    // For example, three lawyers with two confirmed first entries give 2/3 ≈ 0.667
                    // passed to toBigDecimalUp(2); with no exemptions the value is the Int 0.
                    items = arrayListOf(
                        mutableMapOf(
                            "completePercent" to if (group.size == 0) 0
                            else (completeCount.toDouble() / group.size).toBigDecimalUp(2),
                            "csrExemptionList" to flowCsrExemptionList
                        )
                    )
                }

                // Clearing first makes the new items replace the old list rather than add to it.
                vmExpand.filteredItems.clear()
                vmExpand.filteredItems.addAll(items)
            }
            vmExpand.updateFetchState(FetchState.COMPLETE)
        }
    }
}
