/*
 * Builds the widget's constraint set from the ids. Each id is passed to the scope's d, and the
 * results are kept in order as refs. The text flag then chooses between two layouts: with text,
 * refs[0] gets CheckConstraintFirst and refs[1] gets a SelectionTextConstraints block; without
 * text, refs[0] alone gets CheckConstraintThird.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintFirst
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintThird
import com.vallalin.fdwork.compose.widget.base.check.readContainsText
import g0.r_2
import g0.t_2

class SelectionConstraintSet(
    private val ids: Array<String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<r_2, Unit> {
    override fun invoke(constraintSetScope: r_2) {
        // Every id is mapped even when only the first is used, so refs[i] always matches ids[i].
        val refs = ids.map {
            constraintSetScope.d(it)
        }
        when {
            // The text branch needs at least two ids, or refs[1] throws IndexOutOfBoundsException.
            // The other branch reads only refs[0].
            containsText.readContainsText() -> {
                constraintSetScope.b(refs[0], CheckConstraintFirst)
                // The text block receives the whole refs list, so its own constraints can refer to
                // refs[0].
                constraintSetScope.b(
                    refs[1],
                    SelectionTextConstraints(
                        dimenTextWidth = dimenTextWidth,
                        refs = refs,
                        marginTextStart = marginTextStart,
                        margin = margin,
                        hasMarginEnd = hasMarginEnd,
                    )
                )
            }
            else -> {
                constraintSetScope.b(refs[0], CheckConstraintThird)
            }
        }
    }
}
