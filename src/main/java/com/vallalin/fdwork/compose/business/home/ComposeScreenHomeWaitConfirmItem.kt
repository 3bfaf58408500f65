/*
 * Wraps ComposeGroupHomeWaitConfirm with a navigator and view model so the home grid can hold it
 * as an invokable item.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable

import com.vallalin.fdwork.view_model.BaseViewModel

import app.form.ComposeNavigator

@Suppress("FunctionName")
internal class ComposeScreenHomeWaitConfirmItem(
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel
) {

    @Composable
    operator fun invoke() {
        ComposeGroupHomeWaitConfirm(vmNav, vmScaffold)
    }
}
