/*
 * Singleton callback that accepts a ResponseAction and does nothing with it.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseAction

object ComposeSearchComposeBaseSearchClosure1x1 : (ResponseAction) -> Unit {
    override fun invoke(action: ResponseAction) = Unit
}
