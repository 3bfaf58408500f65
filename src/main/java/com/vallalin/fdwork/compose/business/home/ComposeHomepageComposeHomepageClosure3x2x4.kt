/*
 * Composable slot content that only renders ComposeSnackBar for the scaffold view model captured
 * at construction.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.widget.popup.ComposeSnackBar
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeHomepageComposeHomepageClosure3x2x4(
    private val vmScaffold: BaseViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ComposeSnackBar(viewModel = vmScaffold)
    }
}
