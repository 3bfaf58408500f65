/*
 * Renders one lazy-list row by wrapping a LambdaItem_1100291752 in an AnimationBox. The selection
 * sets, conditions, vmSelector, mode flag, selectData and result predicate are fixed for each
 * instance. Only item varies from row to row, so all rows built by one instance share the same
 * selection state.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import R.r_2
import X1.j_2
import Z.q_2
import c0.t_2
import com.vallalin.fdwork.compose.anim.AnimationBox
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlin.jvm.functions.Function5

internal class ComposeListSelectionItemLambda(
    private val model: ModelFlex,
    private val selectedIds: Set<String>,
    private val disableIdSet: Set<String>,
    private val disableConditions: t_2?,
    private val headerConditions: t_2?,
    private val vmSelector: j_2,
    private val singleSelection: Boolean,
    private val selectData: Set<Any>,
    private val result: (Set<Any>, Set<String>) -> Boolean,
) : Function5<androidx.compose.foundation.lazy.a_2, Int, Any, n_2, Int, Unit> {
    override fun invoke(subItem: androidx.compose.foundation.lazy.a_2, index: Int, item: Any, subComposer: n_2, integer: Int) {
        // The composer passed in must be an r_2, or this cast throws ClassCastException.
        val composerImpl = subComposer as r_2
        composerImpl.X(1847422354)
        AnimationBox(
            null,
            0,
            0,
            null,
            null,
            q_2.c(
                1100291752,
                LambdaItem_1100291752(model, selectedIds, item, disableIdSet, disableConditions, headerConditions, vmSelector, singleSelection, selectData, result),
                composerImpl,
            ),
            composerImpl,
            196608,
            31,
        )
        composerImpl.q(false)
    }
}
