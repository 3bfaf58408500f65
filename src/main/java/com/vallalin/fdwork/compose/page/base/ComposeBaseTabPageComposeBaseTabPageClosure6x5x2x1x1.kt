/*
 * Lazy-list item that shows an error row with a retry action for the current page. Retrying calls
 * no loader directly. It only sets the page's stateConfigWorkFlow back to FETCHING, so a new fetch
 * starts only through code that reacts to that state.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.hint.ComposeErrorRow
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import state.RequestState

internal class ComposeBaseTabPageComposeBaseTabPageClosure6x5x2x1x1(
    private val vmCurrentPage: BaseViewModel
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {

        ComposeErrorRow(
            modifier = Modifier.padding(
                vertical = resize(
                    expect = 15,
                    total = 375
                ),
                horizontal = hMargin()
            ),
            resourceId = 1,
            onRetry = remember(vmCurrentPage) {
                {
                    // retrying puts the page back into fetching
                    vmCurrentPage.stateConfigWorkFlow.value = RequestState.FETCHING
                }
            }
        )
    }
}
