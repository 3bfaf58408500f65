package com.vallalin.fdwork.template.config_json

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlin.jvm.internal.Ref

/** Hands the config view [flex] to [apply] */
fun applyModelFlex(apply: (Any?) -> Unit, flex: ModelFlex) = apply(flex)

/** A request's outcome [value] kept in the captured [result], or in [error] when it failed */
@Suppress("UNCHECKED_CAST")
fun resolveRefValues(result: Ref.ObjectRef<*>, error: Ref.ObjectRef<*>, value: Any?) {
    if (value is Throwable) (error as Ref.ObjectRef<Any?>).element = value
    else (result as Ref.ObjectRef<Any?>).element = value
}

/**
 * The form fields of a record: the configured views [models] (or [configStructureList]), each holding the
 * record's value under its key; editable where [permission] names the key, with the record [actions]; an input
 * writes its value into the form's record (a form view model's target, else its info) under the view's output key.
 */
fun createFormModelFlex(
    context: android.content.Context?,
    viewModel: com.vallalin.fdwork.view_model.BaseViewModel? = null,
    gson: com.google.gson.Gson? = null,
    permission: Set<String>? = null,
    modelMap: Map<String, Any?>? = null,
    item: Map<String, Any?>? = modelMap,
    models: List<ModelFlex>? = null,
    configStructureList: List<ModelFlex>? = models,
    actions: List<com.vallalin.fdwork.model.response.ResponseAction>? = null,
): List<ModelFlex> = configStructureList.orEmpty().onEach { flex ->
    val key = configJsonKeyPermission(flex)
    flex.keyPermission = key
    flex.content = item?.get(key) ?: flex.content
    permission?.let { flex.enabled = it.contains(key) }
    actions?.let { flex.actions = it }
    flex.updateField = { value ->
        ((viewModel as? app.form.FormViewModel)?.formTarget ?: viewModel?.configJsonMap?.get("info"))
            .setFieldValue(flex.keyOutput ?: key, value)
        // and puts it by its key for the form's other parts to observe
        viewModel?.observer?.put(flex.keyOutput ?: key, value)
    }
    // an attachment field's files, as the server answered them (without the picked file's uri)
    flex.updateFormArr = { files -> flex.updateField?.invoke(files.orEmpty().map { file -> (file as? Map<*, *>)?.filterValues { it !is android.net.Uri } ?: file }) }
}
