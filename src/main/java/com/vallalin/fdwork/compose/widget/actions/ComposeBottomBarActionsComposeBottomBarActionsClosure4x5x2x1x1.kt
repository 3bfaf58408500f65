/*
 * When the request params are a map, a coroutine block loads them into the expanded card's form
 * record and then refreshes that record; any other value, null included, leaves the record
 * untouched.
 */
package com.vallalin.fdwork.compose.widget.actions

import kotlinx.coroutines.CoroutineScope
import app.config.form.ViewListModel

internal class ComposeBottomBarActionsComposeBottomBarActionsClosure4x5x2x1x1(
    private val requestParams: Any?,
    private val vmExpandContent: ViewListModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast only checks that the value is a map; key and value types are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (requestParams is MutableMap<*, *>) {
            // the expanded card's record takes the new request params, and shows them
            vmExpandContent.formTarget.setValue(requestParams as MutableMap<String, Any?>)
            vmExpandContent.formTarget.refresh()
        }
    }
}
