/*
 * Suspend block that passes the final tab list to the view model and then calls the completion
 * callback; onCompleted is called only after updateTabs returns.
 */
package com.vallalin.fdwork.compose.handler.home

import com.vallalin.fdwork.model.compose.ModelFlex

import kotlinx.coroutines.CoroutineScope

import app.usecase.TabsViewModel

/**
 * Pushes the tabs to [vmTabs] and notifies completion.
 * */
internal class HandlerCommonUseFunctionHandlerCommonUseFunctionClosure2x1x1x1x1x10(
    private val vmTabs: TabsViewModel,
    private val totalTabs: List<ModelFlex>,
    private val onCompleted: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        vmTabs.updateTabs(totalTabs)

        onCompleted()
    }
}
