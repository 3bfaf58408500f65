/*
 * Adapts a layout call so that the requested size is padded by fixed offsets and clamped to fixed
 * packed constraints before being passed to the measure scope's layout, with no alignment lines.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.koin

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope as MeasurePolicy
import kotlin.jvm.internal.Lambda

class MeasureLambda(
    @JvmField val measurePolicy: MeasurePolicy,
    @JvmField val constraints: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int
) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Unit>, Any?> {

    override fun invoke(width: Int, height: Int, function: Function1<Any?, Unit>): Any? {
        val paddedWidth = width + this.offsetX
        val packed = Constraints(constraints)
        // The offset is added before clamping, so the padded size never exceeds the bounds: a max
        // width of 100 with width 90 and offsetX 20 gives 110, clamped to 100.
        val constrainedWidth = packed.constrainWidth(paddedWidth)
        val constrainedHeight = packed.constrainHeight(height + this.offsetY)
        val alignmentLines: Map<AlignmentLine, Int> = emptyMap()
        return this.measurePolicy.layout(
            constrainedWidth,
            constrainedHeight,
            alignmentLines,
            function
        )
    }
}
