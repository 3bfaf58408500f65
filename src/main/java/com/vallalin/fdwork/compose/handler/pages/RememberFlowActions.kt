package com.vallalin.fdwork.compose.handler.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.action.ActionFlowHandler
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import ui.flowActionName

/**
 * The page's [action] for one workflow action [dto]: its name, display name and params, or null where [filter]
 * does not offer it
 */
fun mapFlowAction(action: ResponseAction, filter: FlowActionFilter, dto: FlowActionDto): ResponseAction? =
    action.copy(
        name = dto.name?.let { flowActionName(it) } ?: action.name,
        displayName = dto.displayName ?: action.displayName,
        params = dto.params ?: action.params,
    ).takeIf { filter.invoke(it) == true }

/**
 * Fills [cacheActions] with the workflow actions the record of [flex] (its content map) offers: the
 * flow actions of the page's workflow state that matches the record's `flowState` (else `status`),
 * in their order, that have an action configured in the page config.
 */
@Composable
fun rememberFlowActions(
    viewModel: BaseViewModel?,
    flex: ModelFlex,
    cacheActions: SnapshotStateList<FlowActionDto>,
) {
    val record = flex.content as? Map<*, *>
    val state = (record?.get("flowState") ?: record?.get("status"))?.toString()
    val workflow = viewModel?.configWorkflow?.value
    LaunchedEffect(state, workflow) {
        val config = viewModel?.configJsonMap?.get("config") as? ModelConfigJson
        val actions = viewModel?.flowActions
            ?.firstOrNull { state != null && it.flowState == state }
            ?.flowActionDtos
            ?.sortedBy { it.sort ?: 0 }
            ?.filter { dto -> config == null || ActionFlowHandler.findAction(config, action = dto) != null }
            .orEmpty()
        cacheActions.clear()
        cacheActions.addAll(actions)
    }
}

/**
 * Whether the page offers [action]: when [restricted], only the action names in [names]; when [enabled], not
 * those the record's [permissions] map turns off
 */
fun filterAction(restricted: Boolean, names: Set<*>, enabled: Boolean, permissions: Map<*, *>, action: ResponseAction): Boolean =
    (!restricted || action.name in names) && (!enabled || permissions[action.name] != false)

/**
 * The workflow actions a record offers in its state [flowAction]: all of them, in their order, into [flowStates];
 * those with an action configured in the page config (map["config"]) into [actions], chosen for a batch of
 * [selectDataSet] when [batch]
 */
fun startFilterFlowActions(
    actions: MutableList<FlowActionDto>,
    flowStates: MutableList<FlowActionDto>,
    flowAction: FlowAction?,
    map: Map<String, Any?>,
    batch: Boolean = false,
    selectDataSet: Set<Any?>? = null,
) {
    val config = map["config"] as? ModelConfigJson
    val dtos = flowAction?.flowActionDtos?.sortedBy { it.sort ?: 0 }.orEmpty()
    flowStates.addAll(dtos)
    actions.addAll(
        dtos.filter { dto ->
            config == null ||
                ActionFlowHandler.findAction(config, action = dto, adapterItems = if (batch) selectDataSet else null) != null
        },
    )
}
