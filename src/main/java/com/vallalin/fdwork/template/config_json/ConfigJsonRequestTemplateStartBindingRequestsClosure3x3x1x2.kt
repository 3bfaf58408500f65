/*
 * Collects request responses and writes each response's result into the form state. The request's
 * output template is copied and filled from the result: for string and array output types the
 * result is placed directly, and otherwise arrangeConfigForm merges it. The filled copy is trimmed
 * back to the template's original keys. Its placeholder strings are then resolved, and any
 * $concatArrays entries are expanded through convertMap. The finished map is merged into the view
 * model's target state on the main dispatcher, while responses with a null result or a non-map
 * output template are ignored.
 */
package com.vallalin.fdwork.template.config_json

import android.content.Context
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.widget.getFieldValue
import app.form.FormViewModel
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ConfigJsonRequestTemplateStartBindingRequestsClosure3x3x1x2<T>(
    private val request: RequestInfo,
    private val gson: JsonParser,
    private val context: Context,
    private val viewModel: FormViewModel,
) : FlowCollector<ResponseCommon<out Any>> {

    override suspend fun emit(value: ResponseCommon<out Any>) {
        // A response without a result leaves the form untouched.
        val result = value.result ?: return

        val mapTemp = request.output as? Map<*, *> ?: return
        // The template is copied, so filling in values never changes request.output itself.
        val hashMapTemp = HashMap(mapTemp) as? MutableMap<Any?, Any?> ?: return

        // Template keys are snapshotted before filling, because only these keys survive the filter
        // below, whatever arrangeConfigForm adds to the copy.
        val oriKeys = hashMapTemp.keys.toHashSet()
        if (request.outputType == "string") {
            // A template value exactly equal to "${this}" becomes the whole result, and every
            // other value stays as it is.
            hashMapTemp.forEach { (key, _) ->
                if (hashMapTemp[key] == "\${this}") {
                    hashMapTemp[key] = result
                }
            }
        } else if (request.outputType == "array") {
            hashMapTemp.forEach { (key, _) ->
                if (hashMapTemp[key] == "\${this}") {
                    hashMapTemp[key] = result
                }
            }
        } else {
            val outputState = result as? MutableMap<Any?, Any?>
            val targetState = hashMapTemp
            arrangeConfigForm(
                source = outputState,
                target = targetState,
                jsonParser = gson,
                context = context,
                sauryKey = viewModel.sauryKeyMap
            )
        }
        // A LinkedHashMap keeps template order, and every kept key must be a String or the cast
        // throws.
        val filteredOutput = LinkedHashMap<String, Any?>()
        for ((key, value2) in hashMapTemp) {
            if (oriKeys.contains(key)) {
                filteredOutput.put(key as String, value2)
            }
        }

        // Resolve "${name}" placeholders from the output map and "${a.b.c}" paths from the response
        val regex = Regex("\\$\\{(\\w+)\\}")
        val replaceRegex = "\\$\\{[a-zA-Z0-9.]+\\}"
        val replaceRegexSecond = Regex("\\$\\{([a-zA-Z0-9.]+)\\}")
        for ((key, value) in filteredOutput) {
            // The whole string is a single word placeholder, so "${userId}" takes
            // hashMapTemp["userId"] from the filled copy, including keys dropped by the filter. If
            // that value is missing or null, the placeholder string itself is kept.
            if (value is String && value.matches(regex)) {

                regex.findAll(value)
                    .map {
                        it.groupValues
                    }
                    .toMutableList()
                    .forEach {
                        val temp = it.getOrNull(1)?.let { hashMapTemp[it] } ?: value
                        filteredOutput.set(key, temp)
                    }
            } else if (value is String && value.matches(replaceRegex.toRegex())) {

                val path = replaceRegexSecond.find(value)?.groupValues?.toMutableList()?.getOrNull(1) ?: value
                val goodValue = findMapRecursive(result, path)
                filteredOutput[key] = goodValue
            }
        }
        // convertMap runs on every map holding "$concatArrays" before any entry is replaced. The
        // collected keys are rewritten in the loop below.
        val deepMapKeys = mutableListOf<String>()
        for ((key, value) in filteredOutput.entries) {
            if (value is Map<*, *> && value.containsKey("\$concatArrays")) {
                val objectState = result as? Map<String, Any?>
                val sourceSecond = filteredOutput[key]
                convertMap(
                    viewModel = viewModel,
                    jsonParser = gson,

                    source = sourceSecond,
                    objectState = objectState,
                )

                deepMapKeys.add(key)

            }
        }

        // Each collected entry becomes its $concatArrays value. A list keeps only the elements
        // whose "$map" field value is null, and a non-list value is used unchanged.
        deepMapKeys.forEach { path ->
            filteredOutput[path] = (filteredOutput[path] as Map<String, Any?>)["\$concatArrays"]
                .let {
                    if (it is List<*>) {
                        it.filter { it.getFieldValue("\$map") == null }
                            .toMutableList()
                    } else {
                        it
                    }
                }
        }

        // The final merge into viewModel.targetState runs on the main dispatcher, and this time
        // arrangeConfigForm is also given the view model.
        withContext(Dispatchers.Main) {
            arrangeConfigForm(
                source = filteredOutput,
                target = viewModel.targetState.value as? MutableMap<Any?, Any?>,
                viewModel = viewModel,
                jsonParser = gson,
                context = context,
                sauryKey = viewModel.sauryKeyMap
            )
        }

    }
}
