/*
 * Suspend block that recomputes the page view model's expandSetInit flag each time it runs.
 */
package com.vallalin.fdwork.compose.page.base

import app.config.form.ConfigFormModel
import app.config.form.ConfigViewModel
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeBaseTabPageComposeBaseTabPageClosure6x5x1x1(
    private val vmCurrentPage: BaseViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag becomes true only for ConfigViewModel or ConfigFormModel pages whose dataItems
        // list is non-null and non-empty. Any other view model, or a null or empty list, gives
        // false.
        vmCurrentPage.expandSetInit.value = when (vmCurrentPage) {
            is ConfigViewModel -> {
                !vmCurrentPage.dataItems.value.isNullOrEmpty()
            }

            is ConfigFormModel -> {
                !vmCurrentPage.dataItems.value.isNullOrEmpty()
            }

            else -> {
                false
            }
        }
    }
}
