/*
 * Supplies the inner card's content as a composable that takes a Modifier. It holds every value
 * the content needs from construction and, when invoked, hands them all to ComposeFormOrDesc with
 * the Modifier it receives, so the calling card supplies only the Modifier.
 */
package com.vallalin.fdwork.compose.widget.base

import L1.b_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import z.D_2

/**
 * The content placed inside the inner card: renders the flex items
 * through ComposeFormOrDesc.
 */
internal class ComposeModelFlexComposeInnerCardOrContentContentClosure(
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator,
    private val configCell: ModelConfigJson,
    private val isForm: Boolean,
    private val filteredFlexItems: List<ModelFlex>,
    private val flexItems: List<ModelFlex>,
    private val flexLiveData: b_2,
    private val padding: Dp,
    private val paddingHorizontal: Dp,
    private val paddingVertical: Dp,
    private val index: Int,
    private val listState: D_2,
    private val onGroupBtnClick: (FlowActionDto) -> Unit,
    private val contentFlexBefore: (@Composable () -> Unit)?,
    private val contentFlexAfter: (@Composable () -> Unit)?,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(mod: Modifier) {
        // Arguments are passed by position, so their order must match ComposeFormOrDesc's
        // parameters. The three Dp values share a type, as do the two optional slots, so swapping
        // them would still compile.
        ComposeFormOrDesc(
            mod,
            viewModel,
            vmNav,
            configCell,
            isForm,
            filteredFlexItems,
            flexItems,
            flexLiveData,
            padding,
            paddingHorizontal,
            paddingVertical,
            index,
            listState,
            onGroupBtnClick,
            contentFlexBefore,
            contentFlexAfter,
        )
    }
}
