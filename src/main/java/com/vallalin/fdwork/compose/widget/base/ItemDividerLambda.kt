/*
 * Composes one list row and then a dashed divider. It forwards its captured index and element to
 * cells, then passes items.size and index to DashedDivider.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import R.r_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5

internal class ItemDividerLambda(
    private val cells: Function5<androidx.compose.foundation.lazy.a_2, Int, Any, n_2, Int, Unit>,
    private val index: Int,
    private val element: Any,
    private val items: List<Any>,
) : Function3<androidx.compose.foundation.lazy.a_2, n_2, Int, Unit> {
    override fun invoke(subItem: androidx.compose.foundation.lazy.a_2, composer: n_2, changed: Int) {
        var dirty = changed
        // If bits 0b0110 of changed are clear, sets 0b0100 or 0b0010 depending on g(subItem).
        if (changed and 0b0110 == 0) {
            dirty = dirty or if ((composer as r_2).g(subItem)) 0b0100 else 0b0010
        }

        // For example, dirty 0b10010 passes the mask, so if D() is true only R() runs. Dirty
        // 0b10100 masks to 0b10000, which fails, so the row and divider are drawn.
        if (dirty and 0b10011 == 0b10010 && (composer as r_2).D()) {
            (composer as r_2).R()
        } else {
            // Only bits 0b1110 of dirty are passed to cells.
            cells(subItem, index, element, composer, dirty and 0b1110)
            DashedDivider(
                d_2.f(Modifier, 1F),
                0,
                0L,
                0F,
                items.size,
                index,
                null,
                composer,
                6,
                78,
            )
        }
    }
}
