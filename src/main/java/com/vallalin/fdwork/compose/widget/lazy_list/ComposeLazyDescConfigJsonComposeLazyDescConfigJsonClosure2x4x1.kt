/*
 * Captures a view model and a parent-with-children pair, and when invoked in composition renders
 * the first child's content through the rich text view.
 */
package com.vallalin.fdwork.compose.widget.lazy_list

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.widget.base.web.ComposeRichTextView
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeLazyDescConfigJsonComposeLazyDescConfigJsonClosure2x4x1(
    private val viewModel: BaseViewModel,
    private val item: Pair<ModelFlex, List<ModelFlex>>,
) : @Composable () -> Unit {
    /**
     * An empty child list or null content passes null text on instead of throwing.
     */
    @Composable
    override fun invoke() {
        // Shows the content of the first child as rich text
        ComposeRichTextView(
            viewModel,
            item.second.firstOrNull()?.content?.toString(),
        )
    }
}
