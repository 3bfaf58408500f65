/*
 * A composable for an animated visibility block that stacks one ComposeFeeRateChild per request
 * item in a full-width column, passing each child its item, the start and end rates, its index and
 * whether it is last.
 */
package com.vallalin.fdwork.compose.widget.financial

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

internal class ComposeFeeRateComposeFeeRateClosure2x1x1x1x3(
    private val requestItems: SnapshotStateList<Map<String, Any?>>,
    private val rateStart: Float,
    private val rateEnd: Float,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val items = requestItems
        val start = rateStart
        val end = rateEnd

        Column(Modifier.fillMaxWidth()) {
            // The results of mapIndexed are dropped, and only the child calls matter. The last
            // flag holds only at lastIndex, for example index 2 of 3 items. An empty list draws no
            // children.
            items.mapIndexed { index, item ->
                ComposeFeeRateChild(
                    item,
                    start,
                    end,
                    index,
                    index == items.lastIndex
                )
            }
        }
    }
}
