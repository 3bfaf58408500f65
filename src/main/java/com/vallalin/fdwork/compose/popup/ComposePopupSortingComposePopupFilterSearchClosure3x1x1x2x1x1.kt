/*
 * Selects the tab derived from the item through tabKey, passing true, and only then dismisses the
 * popup.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.compose.ModelFlex
import app.usecase.TabsViewModel

internal class ComposePopupSortingComposePopupFilterSearchClosure3x1x1x2x1x1(
    private val vmTabs: TabsViewModel,
    private val item: ModelFlex,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        vmTabs.selectTab(vmTabs.tabKey(item), true)
        onDismiss()
    }
}
