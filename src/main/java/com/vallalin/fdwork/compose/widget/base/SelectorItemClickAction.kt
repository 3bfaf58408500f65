/*
 * Acts as a click callback that takes a ResponseAction and has an empty body.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseAction

object SelectorItemClickAction : (ResponseAction) -> Unit {
    override fun invoke(action: ResponseAction) {
    }
}
