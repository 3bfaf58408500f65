/*
 * Renders one lazy-list element. invoke takes the element's data map and shows
 * ComposeListSelection inside an AnimationBox, passing along every constructor value unchanged.
 * All elements drawn through one instance share the same selection sets, conditions and result
 * callback.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import Z.q_2
import androidx.compose.foundation.lazy.a_2
import c0.t_2
import com.vallalin.fdwork.compose.anim.AnimationBox
import com.vallalin.fdwork.model.compose.ModelFlex
import app.usecase.FormViewModel

/**
 * Content of one list element, wrapped in an animation box.
 */
internal class ComposeListSelection3 constructor(
    private val model: ModelFlex,
    private val selectedIds: Set<String>,
    private val vmSelector: FormViewModel,
    private val disableIdSet: Set<String>,
    private val disableConditions: t_2,
    private val headerConditions: t_2,
    private val singleSelection: Boolean,
    private val selectData: Set<Any>,
    private val result: (Set<Any>, Set<String>) -> Boolean,
) : (a_2, Int, Map<String, Any>, n_2?, Int) -> Unit {
    /**
     * Only element and composer are used, and the item scope and index are ignored, so elements
     * differ only by their own map.
     */
    override fun invoke(it: a_2, index: Int, element: Map<String, Any>, composer: n_2?, changed: Int) {
        AnimationBox(null, 0, 0, null, null, q_2.c(457567179, { _: n_2?, _: Int ->
            ComposeListSelection(model = model, selectedIds = selectedIds, vmSelector = vmSelector, mList = element, disableIdSet = disableIdSet, disableConditions = disableConditions, headerConditions = headerConditions, singleSelection = singleSelection, selectData = selectData, result = result)
        }, composer), composer, 196608, 31)
    }
}
