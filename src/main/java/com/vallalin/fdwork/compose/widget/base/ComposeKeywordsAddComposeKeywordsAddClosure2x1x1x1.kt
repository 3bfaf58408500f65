/*
 * Ignores its scope and hands the flex model's tag and the captured checked flag to setFieldValue
 * on whatever initInfoByViewModel returns.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeKeywordsAddComposeKeywordsAddClosure2x1x1x1(
    private val viewModel: BaseViewModel?,
    private val modelFlex: ModelFlex,
    private val checked: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With a null tag nothing runs, so initInfoByViewModel is not called either.
        modelFlex.tag?.let { initInfoByViewModel(viewModel).setFieldValue(it, checked) }
    }
}
