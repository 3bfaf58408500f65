package com.vallalin.fdwork.compose.handler.pages

import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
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
