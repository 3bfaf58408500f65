/*
 * Builds the callback that sets up constraints for a check box and its optional text. It creates
 * one reference per id, then always constrains the first reference to the parent. When text is
 * present, it also places the second reference after the first.
 */
package com.vallalin.fdwork.compose.widget.base.check

import R.o0_2
import shared.CheckBoxDrawDimens
import g0.f_2
import g0.r_2
import g0.t_2

internal object ComposeCheckBoxConstrainRefs {
    operator fun invoke(
        ids: Array<String>,
        containsTextState: o0_2,
        dimenTextWidth: t_2,
        marginTextStart: Float,
        margin: Float,
        hasMarginEnd: Boolean,
    ): (r_2) -> Unit = { constraintSetScope: r_2 ->
        val refs = ArrayList<f_2>(ids.size)
        var index = 0
        while (index < ids.size) {
            // adds a reference for ids[index] and returns the next index
            index = CheckBoxDrawDimens.addRef(constraintSetScope, ids[index], refs, index, 1)
        }
        val hasLabel = containsText(status = containsTextState)
        if (hasLabel) {
            // The contains-text state is read when the callback runs, not when invoke builds it.
            // refs[1] is read in this branch, so at least two references must exist when text is
            // present.
            constraintSetScope.b(
                refs[0],
                ComposeCheckBoxConstrainStartTopBottom,
            )
            constraintSetScope.b(
                refs[1],
                ComposeCheckBoxConstrainText(
                    dimenTextWidth = dimenTextWidth,
                    refs = refs,
                    marginTextStart = marginTextStart,
                    margin = margin,
                    hasMarginEnd = hasMarginEnd,
                ),
            )
        } else {
            // Without text, the check box is linked on all four sides with zero horizontal bias.
            constraintSetScope.b(
                refs[0],
                ComposeCheckBoxConstrainAllSides,
            )
        }
    }
}
