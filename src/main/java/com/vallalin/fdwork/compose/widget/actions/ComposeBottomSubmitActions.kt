/*
 * Builds the bottom bar of submit actions for a screen. The composable observes the scaffold view
 * model's flbState and refreshState, fills a remembered snapshot list with actions from the
 * config, and keeps a remembered alert-dialog state. It passes these to a closure object that
 * renders the bar's content, along with the Gson instance from Koin and the current context.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.page.base.ComposableContainerBottomBar
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList as MutableItemList
import com.google.gson.Gson as JsonParser
import org.koin.compose.koinInject

@Composable
fun ComposeBottomSubmitActions(
    configJson: ModelConfigJson,
    vmScaffold: BaseViewModel,
    navigator: ComposeNavigator? = null,
    vm: BaseViewModel? = null,
    enabled: Boolean = false,
    doSubmit: ((ResponseAction) -> Unit)? = null,
) {
    val flbState = vmScaffold.flbState.observeAsState()
    val refreshState = vmScaffold.refreshState.observeAsState()
    val jsonParser: JsonParser = koinInject()
    val context = LocalContext.current
    // The list is remembered without keys, so it is filled from configJson.actionSubmitJsonModel
    // only on first composition. A later configJson with other actions does not refill it, and a
    // null action list leaves it empty.
    val actions = remember {
        MutableItemList<ResponseAction>().apply {
            configJson.actionSubmitJsonModel?.let { addAll(it) }
        }
    }
    // This is remembered so the dialog state survives recomposition. It is handed to the bar
    // closure and is not read here.
    val modelAlertDialog = remember { mutableStateOf(ModelAlertDialog()) }

    // Each recomposition of the bar builds a new closure object, but the list and dialog state it
    // receives are remembered above, so they persist.
    ComposableContainerBottomBar(
        enabled = enabled,
        bottomBar = { ComposeBottomSubmitActionsComposeBottomSubmitActionsClosure(
            actions,
            vmScaffold,
            doSubmit,
            context,
            jsonParser,
            configJson,
            flbState,
            refreshState,
            modelAlertDialog,
        ).invoke() }
    )
}
