/*
 * Composable lambda for the line under a text field. It lays out a top-aligned row holding the
 * validation message for the model and, when a length limit is set, an end-aligned character
 * counter.
 */
package com.vallalin.fdwork.compose.widget.base.text

import N.I_2
import N.J_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeEditTextComposeDefaultTextInputOriginStyleClosure9(
    private val model: ModelFlex,
    private val sauryKeyMap: HashMap<String, String>,
    private val maxLength: Int,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            verticalAlignment = Alignment.Top,
            content = {
                ComposeValidateText(model = model, sauryKeyMap = sauryKeyMap)

                // Int.MAX_VALUE means no length limit, so no counter is shown
                if (maxLength != Int.MAX_VALUE && maxLength in 0..Int.MAX_VALUE) {
                    // Negative limits also hide the counter, because the range check admits only 0
                    // and above. With 7 characters and maxLength 50 it reads "7 / 50", aligned to
                    // the end of the weighted space it fills.
                    ComposeBodyText(
                        text = "${text.length} / $maxLength",
                        modifier = d_2.f(Modifier, 1f).weight(1f),
                        color = (J_2.a.current as I_2).a,
                        textAlignment = TextAlign.End,
                    )
                }
            },
        )
    }
}
