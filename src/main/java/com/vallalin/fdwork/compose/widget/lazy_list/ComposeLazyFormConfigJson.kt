package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.config.form.ConfigFormModel
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFormFlex
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.createFormModelFlex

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
    // once per loaded config: an effect started before the load would find the config come in meanwhile and move
    // its views under [flex] a second time, making them [flex] itself
    val config = stateConfigJson.value
    LaunchedEffect(config) {
        if (config == null) return@LaunchedEffect
        ComposeLazyFormConfigJsonComposeFormConfigJsonClosure1x1x1(stateConfigJson, model).invoke(this)
        ComposeLazyFormConfigJsonComposeFormConfigJsonClosure1x1x2(
            model, map, shouldInitId, stateConfigJson, flex, workflowName, rollbackWorkflowName,
        ).invoke(this)
    }
    val context = LocalContext.current
    val flexItems = remember(stateConfigJson.value) {
        createFormModelFlex(context, model, modelMap = map, models = stateConfigJson.value?.views)
    }
    CommonFormFlex(model = model, navigator = navigator, flexItems = flexItems)
}
