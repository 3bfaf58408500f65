/*
 * Composable that returns a SnapshotStateList mirroring the tabs held by vmTabs, and starts one
 * background load of the common use functions. Whenever the observed tabs change, the list is
 * cleared and refilled, so callers reading it recompose with the current tabs. The load runs on
 * the IO dispatcher and receives the request dispatcher, context, view model, category flag, key
 * map and completion callback.
 */
package com.vallalin.fdwork.compose.handler.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import androidx.compose.runtime.snapshots.SnapshotStateList as t_2

import com.vallalin.fdwork.model.compose.ModelFlex

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

import app.paging.RequestDispatcher
import app.usecase.TabsViewModel

@Composable
internal fun handlerCommonUseFunction(
    vmTabs: TabsViewModel,
    repoViewModel: RequestDispatcher,
    sauryKeyMap: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    commonUseCategory: Boolean = false,
    onCompleted: () -> Unit = {},
): t_2<ModelFlex> {

    val context = LocalContext.current

    // This scope is cancelled when the composable leaves the composition, which also cancels a
    // load still running.
    val scopeCommonUseFunction = rememberCoroutineScope()

    val tabs by vmTabs.tabs.observeAsState()
    // remember keeps one list across recompositions, so the returned reference stays stable while
    // its contents change.
    val totalTabs = remember { t_2<ModelFlex>() }
    LaunchedEffect(tabs) {
        // Clearing first means a null tabs value leaves the list empty instead of keeping stale
        // entries.
        totalTabs.clear()
        tabs?.let { totalTabs.addAll(it) }
    }

    // Keyed on Unit, so the load starts only once while this composable stays in the composition.
    LaunchedEffect(Unit) {
        // Loads the common use functions on the IO dispatcher.
        scopeCommonUseFunction.launch(
            Dispatchers.IO,
            block = HandlerCommonUseFunctionHandlerCommonUseFunctionClosure2x1x1(
                repoViewModel,
                context,
                vmTabs,
                commonUseCategory,
                sauryKeyMap,
                onCompleted,
            )
        )
    }

    return totalTabs
}
