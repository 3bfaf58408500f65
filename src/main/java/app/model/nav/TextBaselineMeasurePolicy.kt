/*
 * Measures an optional text child and passes its size and baselines to the placement block. When
 * textFilter is null nothing is measured, the width is 0 and both baselines are null. Otherwise
 * the child whose layoutId is "text" is measured with the incoming constraints, minus their
 * minimum height.
 */
package app.model.nav

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastFirst

import kotlin.math.max

class TextBaselineMeasurePolicy(
    val textFilter: Z.p_2?,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // fastFirst throws NoSuchElementException if no child has that id; dropping minHeight lets
        // the text report its natural height.
        val placeable = textFilter?.let { measurables.fastFirst { f -> f.layoutId == "text" }.measure(constraints.copy(minHeight = 0)) }
        val width = max(placeable?.width ?: 0, 0)
        // At least the minimum height, or the text height plus its baseline offset
        val height = max(roundToPx(N.F6.a), roundToPx(N.F6.e) + (0 + (placeable?.height ?: 0)))
        val firstBaseline = placeable?.get(FirstBaseline)
        val lastBaseline = placeable?.get(LastBaseline)
        return layout(
            width,
            height,
            placementBlock = N.D6(placeable, null, this, width, height, firstBaseline, lastBaseline),
        )
    }
}
