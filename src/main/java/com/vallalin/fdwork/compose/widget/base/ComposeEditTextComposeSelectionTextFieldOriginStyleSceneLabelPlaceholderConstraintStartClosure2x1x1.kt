/*
 * Collects references from the ids array through U_2.b, then passes b one block per reference.
 * Both blocks take d, e, f and g from the matching members of constrain.c, so neither reference
 * depends on the other; only the first block also calls d(0f).
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.lifecycle.U_2
import f1.e_2
import f1.f_2
import f1.o
import java.util.ArrayList

internal class ComposeEditTextComposeSelectionTextFieldOriginStyleSceneLabelPlaceholderConstraintStartClosure2x1x1(
    private val ids: Array<String>,
) : (o) -> Unit {
    override fun invoke(constraintSet: o) {
        val refs =
            ids.let {
                val refs = ArrayList<f_2>(it.size)
                var index = 0
                // The helper registers a reference for the id and returns the next index
                while (index < it.size) {
                    index = U_2.b(constraintSet, it[index], refs, index, 1)
                }
                refs
            }

        // At least two references are needed, since refs[1] below throws IndexOutOfBoundsException
        // otherwise.
        constraintSet.b(refs[0]) { constrain: e_2 ->
            constrain.d(0f)
            constrain.d.b(constrain.c.d)
            constrain.e.a(constrain.c.e)
            constrain.f.b(constrain.c.f)
            constrain.g.a(constrain.c.g)
        }

        constraintSet.b(refs[1]) { constrain: e_2 ->
            constrain.d.b(constrain.c.d)
            constrain.e.a(constrain.c.e)
            constrain.f.b(constrain.c.f)
            constrain.g.a(constrain.c.g)
        }
    }
}
