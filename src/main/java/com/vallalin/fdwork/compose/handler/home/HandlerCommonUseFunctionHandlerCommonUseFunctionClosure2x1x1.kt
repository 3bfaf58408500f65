/*
 * Runs as the body of a coroutine, receiving the scope it runs in. It seeds an AtomicReference
 * with the common-use codes cached in shared preferences. It then collects a flow built over the
 * dispatcher with a collector that is handed that reference. It filters and sorts the catalogue's
 * function leaves by the reference and hands the list to the main thread. A failing flow is shown
 * through the dispatcher, and the load goes on with the codes the reference then holds.
 */
package com.vallalin.fdwork.compose.handler.home

import android.content.Context
import app.paging.RequestDispatcher
import app.usecase.TabsViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Loads the function catalogue and the user's common-use function codes (cached in `homepage_function.common_use`, then from the
 * server), orders the functions by them (only those when [commonUseCategory]) and hands them to [vmTabs].
 */
internal class HandlerCommonUseFunctionHandlerCommonUseFunctionClosure2x1x1(
    private val repoViewModel: RequestDispatcher,
    private val context: Context,
    private val vmTabs: TabsViewModel,
    private val commonUseCategory: Boolean,
    private val sauryKeyMap: HashMap<String, String>,
    private val onCompleted: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cached = context.getSharedPreferences("homepage_function", Context.MODE_PRIVATE).getString("common_use", null)
        // Example: a cached "a,,b" splits into ["a","","b"], and the filter leaves {"a","b"}. No
        // cache gives an empty set rather than null.
        val commonUseCodes = AtomicReference<Set<String>?>(cached?.split(",")?.filter { it.isNotEmpty() }?.toSet() ?: emptySet())

        // Because of runCatching, a failing request or collector does not stop the list from being
        // built.
        runCatching {
            flow(HandlerCommonUseFunctionHandlerCommonUseFunctionInvokeSuspendInlinedEmitFlowDefaultClosure2x1x1x1x1x1(repoViewModel))
                .collect(HandlerCommonUseFunctionHandlerCommonUseFunctionClosure2x1x1x1x1x5(context, commonUseCodes))
        }.onFailure { repoViewModel.showFailure(error = it) }

        // With commonUseCategory only functions whose code is in the set are kept; otherwise all
        // are kept. The sorter reads the same reference.
        val functions = loadFunctionCatalogue(context).functionLeaves()
            .filter { !commonUseCategory || it.code in commonUseCodes.get().orEmpty() }
            .sortedWith(HandlerCommonUseFunctionHandlerCommonUseFunctionInvokeSuspendInlinedSortByClosure2x1x1x1x1x1(commonUseCodes))

        // The handoff to the main thread is launched and not awaited, so this body returns before
        // vmTabs is updated.
        scope.launch(Dispatchers.Main, block = HandlerCommonUseFunctionHandlerCommonUseFunctionClosure2x1x1x1x1x10(vmTabs, functions, onCompleted))
    }
}
