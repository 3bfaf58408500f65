/*
 * A composable function object that draws a common card whose content is
 * ComposeFeeRateComposeFeeRateClosure2x1x1, built from the model, the employee rate state and the
 * request items.
 */
package com.vallalin.fdwork.compose.widget.financial

import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.compose.widget.base.ComposeCommonCard
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeFeeRateComposeFeeRateClosure2x1(
    private val model: ModelFlex,
    private val employeeRateInfo: o0_2<Map<String, Any?>?>,
    private val requestItems: SnapshotStateList<Map<String, Any?>>,
) : @Composable () -> Unit {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The inner closure gets the state holder and the list themselves, not copies of their
        // current values, so its reads stay live.
        ComposeCommonCard(
            content = { ComposeFeeRateComposeFeeRateClosure2x1x1(model, employeeRateInfo, requestItems).invoke() }
        )
    }
}
