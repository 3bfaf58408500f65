package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import Y2.c_2
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintStart
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintEnd
import g0.f_2
import g0.r_2
import g0.t_2
import java.util.ArrayList

class ConstraintSetBuilder(
    private val ids: Array<String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (r_2) -> Unit {

    override fun invoke(constraintSetRef: r_2) {
        val refs = ArrayList<f_2>(ids.size)

        // Fills refs with one reference per id and yields the next index
        var i = 0
        while (i < ids.size) {
            i = c_2.d(constraintSetRef, ids[i], refs, i, 1)
        }

        if (containsText.value) {
            constraintSetRef.b(refs[0], CheckConstraintStart)
            constraintSetRef.b(
                refs[1],
                TextRowConstraints(
                    dimenTextWidth = dimenTextWidth,
                    refs = refs,
                    marginTextStart = marginTextStart,
                    margin = margin,
                    hasMarginEnd = hasMarginEnd
                )
            )
        } else {
            constraintSetRef.b(refs[0], CheckConstraintEnd)
        }
    }
}
