/*
 * Coroutine block that passes configJson to vmScaffold.updateViewModel and does nothing else; the
 * CoroutineScope argument is not used.
 */
package com.vallalin.fdwork.compose.page.config

import app.config.form.ConfigFormModel
import com.vallalin.fdwork.model.config.ModelConfigJson
import kotlinx.coroutines.CoroutineScope

/**
 * 用 configJson 更新 vmScaffold。
 */
internal class ComposePageConfigJsonApplyComposePageContentConfigJsonApplyClosure6x1x2(
    private val vmScaffold: ConfigFormModel,
    private val configJson: ModelConfigJson,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vmScaffold.updateViewModel(configJson)
    }
}
