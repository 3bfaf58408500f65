/*
 * Composable content for a constraint layout that emits a highlighted body text and a tag, tagged
 * with the layout ids ids[0] and ids[1] so a constraint set can place them. Besides emitting them,
 * it writes contentTracker, which the matching measure policy reads, and marks the composition
 * source as content if it is still Unknown.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiHMargin
import constraint.CompositionSource
import constraint.ConstraintScope
import constraint.InvalidationStrategy
import runtime.MutableState

/**
 * ids needs at least two entries, and content that is not a String is passed on as null text.
 */
class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x3(
    private val contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    changed: Int,
    private val ids: Array<String>,
    private val item: ModelFlex,
    private val highlights: List<String>
) : @Composable (ConstraintScope) -> Unit {
    @Composable
    override fun invoke(scope: ConstraintScope) {
        // Writing the tracker makes the measure policy re-measure together with this content
        contentTracker.value = Unit

        // Only Unknown is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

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
