package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintNoText
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintText
import g0.r_2
import g0.t_2

class TableConstraintSet(
    private val ids: Array<String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (r_2) -> Unit {
    override fun invoke(scope: r_2) {
        val refs = ids.map { scope.d(it) }
        if (containsText.value) {
            scope.b(refs[0], CheckConstraintText)
            scope.b(refs[1], TextWidthConstraints(dimenTextWidth, refs, marginTextStart, margin, hasMarginEnd))
        } else {
            scope.b(refs[0], CheckConstraintNoText)
        }
    }
}
