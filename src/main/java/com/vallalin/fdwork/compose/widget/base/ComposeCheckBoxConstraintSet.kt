/*
 * Builds the checkbox constraints. It first creates one reference per id, then reads
 * containsTextDelegate through an accessor. If that is true, it constrains refs[0] as the icon and
 * refs[1] as the text. Otherwise it constrains only refs[0], using the icon-only block.
 */
package com.vallalin.fdwork.compose.widget.base

import S.e0_2

import androidx.lifecycle.U_2

import f1.f_2
import f1.o
import f1.p_2

// This code is created by ComposeCheckBox

class ComposeCheckBoxConstraintSet(
    private val ids: Array<String>,
    private val containsTextDelegate: e0_2,
    private val dimenTextWidth: p_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean) : Function1<o, Unit> {

    override fun invoke(constraint: o) {
        // collect a reference for every id
        val refs = ArrayList<f_2>(ids.size)
        var index = 0
        // The loop can only end if U_2.b returns a larger index each time, and it stops once index
        // reaches ids.size.
        while (index < ids.size) {
            index = U_2.b(constraint, ids[index], refs, index, 1)
        }

        // This branch reads refs[1], so the ids must yield at least two references. The other
        // branch needs only one.
        if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_25`(containsTextDelegate)) {
            constraint.b(refs[0], ComposeCheckBoxConstrainIcon)
            constraint.b(refs[1], ComposeCheckBoxConstrainText(dimenTextWidth, refs, marginTextStart, margin, hasMarginEnd))
        } else {
            constraint.b(refs[0], ComposeCheckBoxConstrainIconOnly)
        }
    }
}
