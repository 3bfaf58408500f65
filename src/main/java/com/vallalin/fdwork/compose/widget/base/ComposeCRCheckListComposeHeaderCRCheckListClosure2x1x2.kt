/*
 * Replaces the request items with a fetched list and marks the fetch as complete.
 */
package com.vallalin.fdwork.compose.widget.base

import fetch.FetchState

import itemlist.MutableItemList

import app.usecase.FlexFormViewModel

import kotlinx.coroutines.CoroutineScope

internal class ComposeCRCheckListComposeHeaderCRCheckListClosure2x1x2(
    private val requestItems: MutableItemList<Any>?,
    private val vmExpand: FlexFormViewModel,
) : suspend (CoroutineScope, List<Map<String, Any>>) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, list: List<Map<String, Any>>) {

        // With no list, nothing is replaced, but the fetch state is still set to COMPLETE.
        requestItems
            ?.apply {
                // Clearing first makes the list equal to the new data instead of appending to it.
                clear()
                addAll(list)
            }

        vmExpand.updateFetchState(FetchState.COMPLETE)
    }
}
