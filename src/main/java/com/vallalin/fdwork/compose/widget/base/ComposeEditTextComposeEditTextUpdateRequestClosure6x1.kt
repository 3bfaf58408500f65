/*
 * Records each key/value in the request map, then calls updateAndNotify with the same pair; a
 * repeated key overwrites the earlier value.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.template.config_json.updateAndNotify
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeEditTextComposeEditTextUpdateRequestClosure6x1(private val request: MutableMap<String, Any?>, private val viewModel: BaseViewModel) :
    (String, Any?) -> Unit {
    override fun invoke(key: String, value: Any?) {
        request[key] = value

        updateAndNotify(viewModel, key = key, value = value)
    }
}
