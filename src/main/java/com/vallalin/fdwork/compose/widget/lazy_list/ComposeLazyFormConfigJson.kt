package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFormFlex
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * A form of its own page config ([path]) inside another page: once the config is loaded its rules are
 * collected, its views go under [flex] (when given) bound to [model], and the record [map] is merged in.
 */
@Composable
fun ComposeFormConfigJson(
    model: ConfigFormModel,
    navigator: ComposeNavigator? = null,
    map: MutableMap<String, Any?> = HashMap(),
    path: String? = null,
    flex: ModelFlex? = null,
    shouldInitId: Boolean = true,
    workflowName: String? = null,
    rollbackWorkflowName: String? = null,
) {
    val stateConfigJson = rememberConfigJson(navigator, path)
    LaunchedEffect(stateConfigJson.value) {
        ComposeLazyFormConfigJsonComposeFormConfigJsonClosure1x1x1(stateConfigJson, model).invoke(this)
        ComposeLazyFormConfigJsonComposeFormConfigJsonClosure1x1x2(
            model, map, shouldInitId, stateConfigJson, flex, workflowName, rollbackWorkflowName,
        ).invoke(this)
    }
    CommonFormFlex(model = model, navigator = navigator, flexItems = stateConfigJson.value?.views)
}
