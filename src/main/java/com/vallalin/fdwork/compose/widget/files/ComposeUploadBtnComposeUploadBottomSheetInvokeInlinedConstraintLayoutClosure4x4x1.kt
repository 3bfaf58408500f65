@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/** Places the upload sheet's choices where the measurer laid them out. */
class ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x4x1(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
    private val placeables: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
