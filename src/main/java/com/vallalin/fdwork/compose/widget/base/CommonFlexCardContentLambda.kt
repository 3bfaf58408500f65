/*
 * Holds every value that a card's content needs and, when invoked with a composer and a changed
 * mask, passes them unchanged and in constructor order to ComposeCardOrContent. The lambda keeps
 * no state of its own, so each invocation renders from the same captured values.
 */
package com.vallalin.fdwork.compose.widget.base

import L1.b_2
import R.n_2
import R.r_2
import W1.k_2
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import z.D_2

/**
 * Content slot of CommonFlexCard; forwards all captured values to [ComposeCardOrContent].
 */
internal class CommonFlexCardContentLambda(
    private val modifier: Modifier,
    private val vmScaffold: BaseViewModel,
    private val vmNav: k_2,
    private val vmPageList: BaseViewModel,
    private val viewModel: BaseViewModel,
    private val configCell: ModelConfigJson?,
    private val flexItems: List<ModelFlex>,
    private val filteredFlexItems: List<ModelFlex>,
    private val flexLiveData: b_2?,
    private val isCard: Boolean,
    private val isForm: Boolean,
    private val hasRipple: Boolean,
    private val padding: Float,
    private val paddingHorizontal: Float,
    private val paddingVertical: Float,
    private val index: Int,
    private val listState: D_2?,
    private val onClick: (() -> Unit)?,
    private val onGroupBtnClick: ((FlowActionDto) -> Unit)?,
    private val contentFlexBefore: (n_2, Int) -> Unit,
    private val contentFlexAfter: (n_2, Int) -> Unit,
) : (n_2, Int) -> Unit {
    /**
     * Rendering is bypassed only when the low two bits of changed equal 2 and composerImpl.D() is
     * true; then R() is called instead. For example, changed = 6 gives 6 and 3 = 2, so D() is
     * consulted, while changed = 1 gives 1 and always renders.
     */
    override fun invoke(composer: n_2, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 3) == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        // The caller's changed mask is not forwarded: the four trailing ints are passed as fixed
        // zeros alongside the composer.
        ComposeCardOrContent(
            modifier,
            vmScaffold,
            vmNav,
            vmPageList,
            viewModel,
            configCell,
            flexItems,
            filteredFlexItems,
            flexLiveData,
            isCard,
            isForm,
            hasRipple,
            padding,
            paddingHorizontal,
            paddingVertical,
            index,
            listState,
            onClick,
            onGroupBtnClick,
            contentFlexBefore,
            contentFlexAfter,
            composer,
            0,
            0,
            0,
            0
        )
    }
}
