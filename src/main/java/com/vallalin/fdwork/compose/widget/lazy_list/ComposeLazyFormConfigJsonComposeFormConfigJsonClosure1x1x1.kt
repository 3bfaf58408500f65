/*
 * A suspend closure, taking a coroutine scope it does not use, that passes each top-level view of
 * the current config, with the form model, to appendRulesRecursive.
 */
package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.appendRulesRecursive
import kotlinx.coroutines.CoroutineScope
import app.config.form.ConfigFormModel

internal class ComposeLazyFormConfigJsonComposeFormConfigJsonClosure1x1x1(
    private val stateConfigJson: MutableState<ModelConfigJson?>,
    private val viewModel: ConfigFormModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null config ends the call with nothing appended.
            val config = stateConfigJson.value ?: return

            config.views?.forEach {
                appendRulesRecursive(viewModel, it)
            }
        } catch (e: Throwable) {
            // Failures while appending rules are ignored
        }
    }
}
