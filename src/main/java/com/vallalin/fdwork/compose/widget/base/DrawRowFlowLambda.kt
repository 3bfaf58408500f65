/*
 * Provides the body of a flow row for a flex cell, drawing everything on the one composer it
 * receives. It runs the caller's contentFlexBefore slot first. Next, ComposeCommonFlexInnerContent
 * receives the view model, the config, the item lists, the live data, the list state and the
 * group-button handler. The caller's contentFlexAfter slot runs last, so the caller's own content
 * surrounds the flex items.
 */
package com.vallalin.fdwork.compose.widget.base

import L1.b_2
import R.m0_2
import R.n_2
import R.r_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import y.j0_2
import z.D_2

internal class DrawRowFlowLambda(
    private val contentFlexBefore: (n_2, Int) -> Unit,
    private val viewModel: BaseViewModel?,
    private val configCell: ModelConfigJson?,
    private val filteredFlexItems: List<ModelFlex>,
    private val flexItems: List<ModelFlex>,
    private val flexLiveData: b_2,
    private val items: List<ModelFlex>,
    private val index: Int,
    private val listState: D_2?,
    private val onGroupBtnClick: (FlowActionDto) -> Unit,
    private val contentFlexAfter: (n_2, Int) -> Unit,
    private val flexWidth: m0_2,
) : (j0_2, n_2, Int) -> Unit {
    override fun invoke(
        flowRow: j0_2,
        composer: n_2,
        changed: Int,
    ) {
        // The body returns early only when changed masked with 0x11 equals 16 and D() returns
        // true, after R() is called; in every other case both slots and the inner content run.
        if ((changed and 0x11) == 16) {
            val impl = composer as r_2
            if (impl.D()) {
                impl.R()
                return
            }
        }
        contentFlexBefore(composer, 0)
        // The width argument is computed from flexWidth through a ComposeModelFlexKt accessor on
        // every call rather than being held in a field.
        ComposeModelFlexKt.ComposeCommonFlexInnerContent(
            viewModel,
            configCell,
            null,
            filteredFlexItems,
            flexItems,
            flexLiveData,
            items,
            ComposeModelFlexKt.`CommonFlex_VZ8U_yk$lambda$37`(flexWidth),
            index,
            listState,
            onGroupBtnClick,
            composer,
            0,
            0,
            4,
        )
        contentFlexAfter(composer, 0)
    }
}
