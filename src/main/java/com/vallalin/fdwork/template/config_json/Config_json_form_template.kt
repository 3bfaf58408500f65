package com.vallalin.fdwork.template.config_json

import app.form.FormViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel

/** Puts the params passed to a form page (composeMergeParams) into the form's record */
@Suppress("UNCHECKED_CAST")
fun arrangeConfigForm(params: Map<String, Any?>, target: Any?, viewModel: FormViewModel) {
    val form = target as? MutableMap<String, Any?> ?: return
    params.forEach { (key, value) -> form.setFieldValue(key, value) }
    // the record is also the page's configJsonMap["info"], which the form's widgets read
    viewModel.configJsonMap["info"] = form
    viewModel.targetState.refresh()
}

/**
 * A merge param `{"$concatArrays": [...]}`: each part is a list, or a `${…}` template of the request /
 * config map that gives a JSON list; the parts joined replace the list under `$concatArrays`.
 */
fun convertMap(
    configs: BaseViewModel,
    request: Map<String, Any?>,
    parser: Gson,
    target: MutableMap<String, Any?>,
    fieldHidden: MutableMap<String, Any?>,
) {
    val parts = target["\$concatArrays"] as? List<*> ?: return
    target["\$concatArrays"] = parts.flatMap { part ->
        when (part) {
            is List<*> -> part
            is String -> arrangeConfigString(part, configs.configJsonMap, request, gson = parser)
                ?.let { runCatching { parser.fromJson(it, List::class.java) }.getOrNull() }.orEmpty()
            else -> emptyList<Any?>()
        }
    }
}

/** The key a view's visible / required / enabled state goes by: its permission key, else its output key */
fun configJsonKeyPermission(flex: ModelFlex): String = flex.keyPermission ?: flex.keyOutput ?: flex.textKey.orEmpty()
