/*
 * Row-content composable that renders ComposeInnerSelector with the viewModel, vmNav, model,
 * sauryKeyMap and validateFlag captured when it was built. The RowScope argument is not used, so
 * nothing row-specific reaches the selector through it.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeEditTextComposeEditTextComposeInputClosure1x3(
    private val viewModel: BaseViewModel,
    private val vmNav: Any,
    private val model: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val validateFlag: Int
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        ComposeInnerSelector(
            viewModel,
            vmNav,
            model,
            sauryKeyMap,
            validateFlag
        )
    }
}
