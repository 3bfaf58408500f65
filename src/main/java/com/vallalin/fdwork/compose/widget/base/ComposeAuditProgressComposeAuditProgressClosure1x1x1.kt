/*
 * Runs as a coroutine body that turns the model's selection JSON into the list behind the expanded
 * form view model's filtered items. It first resolves the JSON against the view model's config
 * map, then parses the result with Gson and replaces the list's contents. If selectModelJson is
 * null or the arranged string is empty, nothing runs.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.FlexFormViewModel
import logging.Logger2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson

internal class ComposeAuditProgressComposeAuditProgressClosure1x1x1(
    private val model: ModelFlex,
    private val viewModel: BaseViewModel,
    private val gson: Gson,
    private val vmExpand: FlexFormViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.selectModelJson?.let { json ->
            val info = viewModel.configJsonMap["info"] as? MutableMap<String, Any?>
            // A null result becomes an empty string, so a single emptiness check below covers both
            // cases.
            val configArrangeJson1 = arrangeConfigString(
                config = json,
                configJsonMap = viewModel.configJsonMap,
                info = info,
                gson = gson,
            ) ?: ""

            val items: List<Map<String, Any>>? = if (configArrangeJson1.isNotEmpty()) {
                // The TypeToken carries the generic type, so Gson builds string-keyed maps for
                // each element.
                gson.fromJson(configArrangeJson1, ComposeAuditProgressFromJsonList1().type)
            } else {
                null
            }

            items?.let {
                Logger2.log("model.selectParams ========================== $it")
                // Clearing and refilling keeps the same list instance, so readers see the new
                // items in place. A null parse leaves the old items untouched.
                vmExpand.filteredItems.clear()
                vmExpand.filteredItems.addAll(it)
            } ?: Unit
        }
    }
}
