/*
 * Renders the process floating action button when the bottom bar does not already hold the
 * configured process button type. It wraps the captured config, view model and callbacks as a
 * no-argument composable. Insert clicks go to the optional apply callback, and regular clicks
 * forward a ResponseAction to doSubmit.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import app.form.FormViewModel

import com.vallalin.fdwork.compose.widget.fab.ComposeProcessFAB
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeBasePageComposeBasePageClosure6(
    private val bottomBarSet: SnapshotStateList<*>,
    private val configJson: ModelConfigJson,
    private val vmScaffold: BaseViewModel,
    private val doApply: (() -> Unit)?,
    private val doSubmit: (ResponseAction) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The FAB is only shown when the process button is not already part of the bottom bar
        if (!bottomBarSet.contains(configJson.processBtnType)) {
            // isAllowing is true only for a FormViewModel scaffold, and a null doApply makes the
            // insert click do nothing.
            ComposeProcessFAB(
                vmBase = vmScaffold,
                isAllowing = vmScaffold is FormViewModel,
                insertClick = { doApply?.invoke() },
                onClick = doSubmit,
            )
        }
    }
}
