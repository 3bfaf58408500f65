/*
 * Works out whether one action is enabled and visible. It runs as a suspend lambda that takes a
 * CoroutineScope and checks the action's filterCondition and visibleCondition against data built
 * from the scaffold view model. It writes the two results into MutableState holders owned by the
 * caller.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposeBottomSubmitActionsComposeBottomSubmitActionsClosure1x1x1x1x1(
    private val action: ResponseAction,
    private val vmScaffold: BaseViewModel,
    private val conditionEnabled: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Evaluates the action's enable and visibility conditions off the main thread
        withContext(Dispatchers.Default) {
            val filterCondition = action.filterCondition
            // A missing filterCondition means enabled without any evaluation. Otherwise
            // configJsonConditionMatches decides the result.
            conditionEnabled.value = filterCondition == null ||
                configJsonConditionMatches(filterCondition, initInfoByViewModel(vmScaffold), vmScaffold.configJsonMap)

            val visibleCondition = action.visibleCondition
            // Visibility follows the same rule. initInfoByViewModel is called again here and is
            // not shared with the enable check.
            visible.value = visibleCondition == null ||
                configJsonConditionMatches(visibleCondition, initInfoByViewModel(vmScaffold), vmScaffold.configJsonMap)
        }
    }
}
