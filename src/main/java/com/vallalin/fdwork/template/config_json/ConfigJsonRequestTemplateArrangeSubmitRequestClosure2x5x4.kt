/*
 * Wraps a deferred error snackbar as a suspend function of a coroutine scope. Invoking it hands
 * the stored context, text key and format arguments to the view model's snackError and ignores the
 * scope.
 */
package com.vallalin.fdwork.template.config_json

import android.content.Context
import app.form.FormViewModel
import kotlinx.coroutines.CoroutineScope

class ConfigJsonRequestTemplateArrangeSubmitRequestClosure2x5x4(
    private val viewModel: FormViewModel,
    private val context: Context,
    private val regexTextKey: String,
    private val formatArgs: Array<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.snackError(context, regexTextKey, *formatArgs)
    }
}
