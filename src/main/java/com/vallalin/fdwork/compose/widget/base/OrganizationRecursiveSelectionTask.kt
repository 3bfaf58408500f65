/*
 * Rebuilds treeData from totalData, keeping the items that findRecursiveKeywordsMatches accepts
 * for textQuery and publishing the collected matches to matchSet. When init is false, each item
 * first gets recursiveCode set from its id and extended by appendRecursiveCode.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

import c0.t_2

import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue

import java.util.HashSet

import kotlinx.coroutines.delay

internal suspend fun organizationRecursiveSelectionTask(
    totalData: List<Any>?,
    textQuery : String?,
    treeData: t_2<Any>,
    init: Boolean,
    matchSet: MutableState<HashSet<Any>>,
) {
    // Seed each node's recursive code from its id before the first filtering
    if(!init) {
        totalData?.forEach { data ->
            data.setFieldValue("recursiveCode",data.getFieldValue("id"))
            appendRecursiveCode(data, "recursiveCode")
        }
    }

    // Filled as a side effect of the filter below; it stays empty when there is no query.
    val mapMatched = HashSet<Any>()
    // Debounce keyword input
    if(!textQuery.isNullOrEmpty()) delay(500)

    // The tree is cleared even when totalData is null, which leaves it empty and matchSet
    // untouched.
    treeData.clear()
    if (totalData != null) {
        val filterData = totalData.filter {
            if(textQuery.isNullOrEmpty()) true else findRecursiveKeywordsMatches(textQuery,it,mapMatched)
        }

        // matchSet is given this fresh set before treeData is refilled.
        matchSet.value = mapMatched
        treeData.addAll(filterData)
    }
}
