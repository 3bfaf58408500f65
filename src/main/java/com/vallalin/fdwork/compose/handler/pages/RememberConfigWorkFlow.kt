/*
 * Provides a composable that starts loading a configuration workflow and hands back the view
 * model's state holder for its result. Koin supplies the request dispatcher, built with the
 * scaffold view model as its parameter, and also supplies Gson. A launched effect runs
 * loadConfigWorkFlow on the IO dispatcher. It passes a remembered cache string through getter and
 * setter lambdas. Results land in the view model's configWorkflow, which is returned at once,
 * before any load ends.
 */
package com.vallalin.fdwork.compose.handler.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.paging.RequestDispatcher
import state.FetchState
import app.state.RefreshState

@Composable
fun rememberConfigWorkFlow(
    vmScaffold: BaseViewModel,
    vmRepoImpl: RequestDispatcher = koinViewModel(parameters = {
        createModelParameters(vmScaffold)
    }),
    json: ModelConfigJson? = null,
    refreshState: RefreshState? = null,
    stateConfigWorkFlow: FetchState? = null,
    forceInitFlow: Boolean = false,
): MutableState<ResponseFlowStateList?> {

    val configWorkflow = vmScaffold.configWorkflow

    val context = LocalContext.current

    val gson: Gson = koinInject()

    // This survives recomposition but is reset when the composable leaves the composition;
    // loadConfigWorkFlow reads and writes it only through the lambdas below.
    var cacheFlowState: String? by remember { mutableStateOf<String?>(null) }

    // The effect restarts when the state URL, refresh state or given fetch state changes;
    // forceInitFlow is not a key, so changing it alone does not rerun the load.
    LaunchedEffect(json?.stateUrl, refreshState, stateConfigWorkFlow) {

        // Loading runs off the main thread and is awaited by the effect
        withContext(Dispatchers.IO) {

            loadConfigWorkFlow(
                json = json,
                forceInitFlow = forceInitFlow,
                stateConfigWorkFlow = stateConfigWorkFlow,
                configWorkflow = configWorkflow,
                vmRepoImpl = vmRepoImpl,
                context = context,
                gson = gson,
                getFlowValue = { cacheFlowState },
                setFlowValue = { cacheFlowState = it },
                vmScaffold = vmScaffold,
            )

        }

    }

    return configWorkflow
}

private fun createModelParameters(model: BaseViewModel) = parametersOf(model)
