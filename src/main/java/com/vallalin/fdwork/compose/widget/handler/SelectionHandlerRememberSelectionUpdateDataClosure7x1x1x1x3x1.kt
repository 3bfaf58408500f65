/*
 * Turns one loaded payload into a list of string-keyed maps, optionally copies a display field
 * into an id field, and rebuilds the shared spinner list from cached rows plus the new ones. The
 * shared totalData list is cleared and refilled, then published to the model and copied into the
 * view model's id cache on the main dispatcher.
 */
package com.vallalin.fdwork.compose.widget.handler

import com.google.gson.Gson as JsonParser
import app.usecase.FormViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal class SelectionHandlerRememberSelectionUpdateDataClosure7x1x1x1x3x1(
    private val model: ModelFlex,
    private val gson: JsonParser,
    private val totalData: t_2<HashMap<String, Any?>>,
    private val vmSelector: FormViewModel
) : suspend (Any?) -> Unit {

    override suspend fun invoke(it: Any?) {
        // The string-array path needs the whole source method name to end in "_STRING_ARRAY" and
        // the payload to be a MutableList; ["A","B"] becomes two maps whose value and displayText
        // both equal the string.
        val newData: List<HashMap<String, Any?>>? =
            if (Regex(".*_STRING_ARRAY").matches(model.selectSourceMethod.orEmpty()) &&
                it is MutableList<*>
            ) {

                @Suppress("UNCHECKED_CAST")
                (it as MutableList<String>).map {
                    hashMapOf<String, Any?>(
                        "value" to it,
                        "displayText" to it
                    )
                }

            } else {
                val json = it?.let { data ->
                    gson.toJson(data)?.let { json ->
                        // A single object is wrapped into an array
                        if (Regex("^\\{.*\\}$").matches(json))
                            "[$json]"
                        else
                            json
                    }
                }

                // A null payload yields no JSON, so newData stays null and the rest of the method
                // is skipped.
                if (json.isNullOrEmpty()) {
                    null
                } else {
                    val targetData = arrayListOf<HashMap<String, Any?>>()

                    val jsonArray = JSONArray(json)

                    // Gson parses each array element into its own HashMap, and numbers in such
                    // untyped maps come back as Double.
                    for (index in 0 until jsonArray.length()) {
                        targetData.add(
                            @Suppress("UNCHECKED_CAST")
                            (gson.fromJson(
                                jsonArray.get(index).toString(),
                                HashMap::class.java
                            ) as HashMap<String, Any?>))
                    }
                    targetData
                }
            }

        newData?.let {
            totalData.clear()
            it.onEach { map ->
                if (model.convertDisplayNameToId) {
                    // With convertDisplayNameToId set, the id-like field is overwritten by a
                    // display field, e.g. "client" turns {name: "X"} into {name: "X", id: "X"};
                    // other select types stay unchanged.
                    when (model.selectType) {
                        "organizationCode" -> setFieldValue(map, "code", getFieldValue(map, "displayName"))
                        "client" -> setFieldValue(map, "id", getFieldValue(map, "name"))
                        "events" -> setFieldValue(map, "condition", getFieldValue(map, "name"))
                        "actions" -> setFieldValue(map, "condition", getFieldValue(map, "displayName"))
                        "states" -> setFieldValue(map, "id", getFieldValue(map, "name"))
                        "comboBox" -> setFieldValue(map, "value", getFieldValue(map, "displayText"))
                        "case" -> setFieldValue(map, "id", getFieldValue(map, "name"))
                        "invoiceCaseClient" -> setFieldValue(map, "id", getFieldValue(map, "regName"))
                        "generalCode" -> setFieldValue(map, "id", getFieldValue(map, "name"))
                        "organization" -> setFieldValue(map, "id", getFieldValue(map, "displayName"))
                        "employee" -> setFieldValue(map, "id", getFieldValue(map, "name"))
                    }
                }
            }
            // Cached rows are added first, so new rows follow them.
            @Suppress("UNCHECKED_CAST")
            if (vmSelector.dataCache.isNotEmpty()) totalData.addAll(vmSelector.dataCache as List<HashMap<String, Any?>>)
            totalData.addAll(it)
            // On the main dispatcher, setLoading(false) runs first and loading.set(true) runs
            // last.
            withContext(Dispatchers.Main) {
                vmSelector.setLoading(false)
                model.spinnerData.set(totalData.toMutableList())
                vmSelector.idCache.clear()
                vmSelector.idCache.addAll(totalData.toMutableList())
                vmSelector.loading.set(true)
            }
        }
    }
}
