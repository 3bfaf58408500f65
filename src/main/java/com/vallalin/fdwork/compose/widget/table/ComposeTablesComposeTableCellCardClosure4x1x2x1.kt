/*
 * Navigates from a table card cell to a detail screen. When invoked as a suspend callback, it
 * derives one identifier from the row's request parameters and stores it in a Bundle under "id".
 * It then hands that Bundle, the container config and the detail path to the navigator.
 */
package com.vallalin.fdwork.compose.widget.table

import android.content.Context
import android.os.Bundle
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import app.form.ComposeNavigator
import api.ApiService

internal class ComposeTablesComposeTableCellCardClosure4x1x2x1(
    private val vmNav: ComposeNavigator?,
    private val containerConfigJson: ModelConfigJson,
    private val api: ApiService,
    private val gson: Gson,
    private val detailPath: String,
    private val context: Context,
    private val requestParams: Map<String, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Without a navigator there is nothing to navigate with, so the identifier lookup is
        // skipped entirely.
        vmNav?:return
        // Example: for {relationId: "", id: 42} the empty relationId is skipped and "id" becomes
        // "42". If no listed key yields a non-empty string, "id" is stored as null.
        val selectedData = Bundle().apply {
            val action = requestParams as? ResponseAction
            // An action carries its own condition; otherwise the first non-empty identifier is used
            putString(
                "id",
                if (action != null) action.condition else listOf(
                    "relationId",
                    "id",
                    "hash",
                    "value"
                ).firstNotNullOfOrNull {
                    (requestParams[it]?.toString()?.takeIf { value -> value.isNotEmpty() })
                }
            )
        }

        vmNav.loadConfigAndNavigate(
            containerConfigJson,
            api,
            gson,
            detailPath,
            context,
            selectedData
        )
    }
}
