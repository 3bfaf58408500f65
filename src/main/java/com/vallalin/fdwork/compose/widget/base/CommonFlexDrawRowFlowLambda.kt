/*
 * Lays out one row of a flex layout from the models it is given and records the row's measured
 * width in the shared flexWidth holder through commonFlexSetWidth. The row modifier starts from
 * d_2.f with 1.0f and has the size callback attached. The padding values go to a_2.o, and the
 * caller's modifier follows them. The content is a _CommonFlexRowContent built from the same
 * captured values plus modelsInRow, and it receives the same flexWidth holder that the callback
 * writes to, so the row content and the measurement share one width state.
 */
package com.vallalin.fdwork.compose.widget.base

import L1.b_2
import R.m0_2
import R.m_2
import R.n_2
import R.r_2
import Z.q_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.view_model.BaseViewModel
import y.X_2
import y.j_2
import z.D_2

/**
 * Row-flow slot of CommonFlex: lays out the models of one row and stores the measured
 * width of the row in [flexWidth].
 */
internal class CommonFlexDrawRowFlowLambda(
    private val paddingHorizontal: Float,
    private val paddingVertical: Float,
    private val modifier: Modifier,
    private val flexWidth: m0_2,
    private val contentFlexBefore: (n_2, Int) -> Unit,
    private val viewModel: BaseViewModel,
    private val configCell: ModelConfigJson?,
    private val filteredFlexItems: List<ModelFlex>,
    private val flexItems: List<ModelFlex>,
    private val flexLiveData: b_2?,
    private val index: Int,
    private val listState: D_2?,
    private val onGroupBtnClick: ((FlowActionDto) -> Unit)?,
    private val contentFlexAfter: (n_2, Int) -> Unit,
) : (List<ModelFlex>, n_2, Int) -> Unit {
    override fun invoke(modelsInRow: List<ModelFlex>, composer: n_2, changed: Int) {
        val arrangement = j_2.g
        val fillModifier = d_2.f(Modifier, 1.0f)
        val composerImpl = composer as r_2
        composerImpl.X(-1883557757)
        // The callback closes over this local copy of the m0_2 holder, so each size report updates
        // the same holder that is passed to _CommonFlexRowContent below.
        val widthState = flexWidth
        // Remembered size callback, created once per composition
        var remembered: Any? = composerImpl.M()
        // A new callback is built only when M() returns the m_2.a marker, and it is then handed to
        // h0. Otherwise, the value that M() returned is reused as the callback.
        if (remembered == m_2.a) {
            remembered = { size: IntSize ->
                commonFlexSetWidth(widthState, size.width)
            }
            composerImpl.h0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeChangedCallback = remembered as (IntSize) -> Unit
        // Called with false once the callback is resolved, after the X call made with the integer
        // key before it.
        composerImpl.q(false)
        val rowModifier = fillModifier.onSizeChanged(sizeChangedCallback)

        // The chain order is: the d_2.f modifier, then the size callback, then the a_2.o padding
        // in horizontal, vertical, horizontal, vertical order, then the caller's modifier. The row
        // content is wrapped by q_2.c under its own integer key.
        X_2.a(
            a_2.o(rowModifier, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                .then(modifier),
            arrangement,
            null,
            2,
            0,
            null,
            q_2.c(
                -821101850,
                _CommonFlexRowContent(
                    contentFlexBefore = contentFlexBefore,
                    viewModel = viewModel,
                    configCell = configCell,
                    filteredFlexItems = filteredFlexItems,
                    items = flexItems,
                    flexLiveData = flexLiveData,
                    modelsInRow = modelsInRow,
                    index = index,
                    listState = listState,
                    onGroupBtnClick = onGroupBtnClick,
                    contentFlexAfter = contentFlexAfter,
                    flexWidth = flexWidth,
                ),
                composerImpl
            ),
            composerImpl,
            1575984,
            52
        )
    }
}
