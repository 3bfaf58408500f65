package com.vallalin.fdwork.template.config_json

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

// Writes a picked item into the form: [curSaury] (a select source output) is a JSON object mapping each form key
// to the item's key or to a config string over the item; every value goes into the form's info and its formData.
@Suppress("UNCHECKED_CAST")
fun outputUpdateForm(
    viewModel: BaseViewModel?,
    context: Context,
    saurySrcMap: HashMap<String, String>?,
    curSaury: String?,
    gson: Gson,
    newItem: Any?,
    model: ModelFlex,
    fromSelectSource: Boolean = false,
) {
    if (curSaury.isNullOrEmpty() || newItem !is Map<*, *>) return
    val outputs: Map<String, String> =
        gson.fromJson(curSaury, object : TypeToken<Map<String, String>>() {}.type) ?: return
    val item = newItem as Map<String, Any?>
    val info = (viewModel?.configJsonMap?.get("info") ?: model.configJsonMap?.get("info")) as? MutableMap<String, Any?>
    outputs.forEach { (formKey, source) ->
        val value = if (item.containsKey(source)) item[source] else arrangeConfigString(source, item, info)
        info?.put(formKey, value)
        viewModel?.formData?.value?.put(formKey, value)
    }
}
