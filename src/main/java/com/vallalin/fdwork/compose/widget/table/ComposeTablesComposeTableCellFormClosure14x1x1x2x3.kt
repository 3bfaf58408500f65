/*
 * Opens the edit form for a table cell. It follows the same sequence as the preview variant: read
 * request data, resolve the edit config from the given object or the edit path, then redirect on
 * the main thread. Only the config, the path and the table model's parameter map differ.
 */
package com.vallalin.fdwork.compose.widget.table

import android.content.Context
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.form.ComposeNavigator
import api.ApiService
import java.util.HashMap

internal class ComposeTablesComposeTableCellFormClosure14x1x1x2x3(
    private val vmNav: ComposeNavigator?,
    private val gson: Gson,
    private val api: ApiService,
    private val context: Context,
    private val redirectEditConfigJson: ModelConfigJson?,
    private val tableModel: ModelFlex?,
    private val getRequestData: () -> Map<String, Any?>,
    private val redirectEditPath: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The request data is fetched per invocation, so each redirect reflects the row data at
        // call time.
        val auth = getRequestData()

        // The asset is loaded only when no edit config object exists. With neither a config nor a
        // path, json is null.
        val json =(redirectEditConfigJson
            ?:redirectEditPath?.let {
                getConfigJsonAsset(api, gson, it, context, initBranch(context))
            })

        // The redirect is kept on Dispatchers.Main regardless of where the config load ran.
        withContext(Dispatchers.Main) {
            // This uses the form parameters rather than the preview ones. The request data is
            // passed as a new HashMap copy.
            startConfigJsonRedirect(
                tableModel?.redirectFormParams,
                tableModel?.configJsonMap,
                HashMap(auth),
                vmNav = vmNav,
                config = json,
                redirectPath = redirectEditPath,
                gson = gson
            )
        }
    }
}
