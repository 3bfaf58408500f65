/*
 * Composable lambda that renders a field's label through ComposeBaseText, combining the label
 * resolved from the view model and model with the placeholder supplement, the key map and the
 * required flag.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.handler.base.handlerLabelText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeEditTextComposeDefaultTextInputOriginStyleClosure6(
    private val viewModel: BaseViewModel,
    private val model: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val isMustFill: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        handlerLabelText(viewModel, model = model).let { label ->
            ComposeBaseText(
                label = label,
                supplementary = with(model.placeholderSupplementKey) {
                    // Both null and "" become null, so ComposeBaseText gets no supplement; any
                    // non-empty key, even whitespace, passes through unchanged.
                    if (this == null || this.isEmpty()) null else this
                },
                saurKey = sauryKeyMap,
                mustFill = isMustFill,
            )
        }
    }
}
