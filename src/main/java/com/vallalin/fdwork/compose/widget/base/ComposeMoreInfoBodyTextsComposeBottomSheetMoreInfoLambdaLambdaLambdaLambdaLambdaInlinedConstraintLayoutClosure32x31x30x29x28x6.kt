/*
 * Composable content for a constraint layout that emits a highlighted body text and a tag under
 * the layout ids ids[0] and ids[1]. Unlike the variants that take contentTracker, it writes no
 * state, so nothing here forces the measure policy to run again when it recomposes.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiHMargin

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x6(
    private val ids: Array<String>,
    private val item: ModelFlex,
    private val highlights: List<String>
) : @Composable () -> Unit {
    /**
     * ids must hold at least two entries, and content that is not a String becomes null text.
     */
    @Composable
    override fun invoke() {
        // First text
        ComposeBodyText(
            modifier =
            Modifier
                .layoutId(ids[0])
                .padding(horizontal = hMargin(), vertical = semiHMargin() / 2),
            text = item.content as? String,
            highlights = highlights
        )

        // Tag
        ComposeTag(
            modifier = Modifier
                .padding(end = hMargin())
                .layoutId(ids[1]),
            text = item.tag
        )
    }
}
