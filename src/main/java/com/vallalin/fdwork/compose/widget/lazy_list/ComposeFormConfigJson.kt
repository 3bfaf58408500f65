package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.form.ComposeNavigator
import app.form.FormViewModel
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFormFlex
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * A form of its own page config ([path]) inside another page: the config goes to the form model, the
 * record [map] is its data; without a path the views of [flex] are the form.
 */
@Composable
fun ComposeFormConfigJson(
    model: FormViewModel,
    navigator: ComposeNavigator? = null,
    map: MutableMap<String, Any?>? = null,
    path: String? = null,
    flex: ModelFlex? = null,
) {
    val configJson = if (path != null) rememberConfigJson(navigator, path).value else null
    LaunchedEffect(configJson) {
        configJson?.let { model.updateViewModel(it) }
        map?.let { FormViewModel.mergeInfo(model, it, false) }
    }
    CommonFormFlex(model = model, navigator = navigator, flexItems = configJson?.views ?: flex?.views)
}
