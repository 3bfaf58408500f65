/*
 * Draws the body of a column-scoped block: a small top gap, then a fetch-state box whose content
 * is built by ComposeScreenHomeCreationComposeBottomSheetHomeCreationClosure3x1x2 from the values
 * held here. The fetch state is read from fetchStateDelegate during composition, so a change to
 * that MutableState recomposes the block and gives the box the new state. The other inputs are
 * fixed per instance and passed straight through, with padding turned into dp on the way.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBox
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

import state.FetchState

import app.form.ComposeNavigator

internal class ComposeScreenHomeCreationComposeBottomSheetHomeCreationClosure3(
    private val screenWidth: Int,
    private val fetchStateDelegate: MutableState<FetchState>,
    private val spanCnt: Int,
    private val padding: Float,
    private val quickApplyList: SnapshotStateList<ModelFlex>,
    private val onHidden: () -> Unit,
    private val vmNav: ComposeNavigator,
    private val context: Context,
    private val selectedFunDelegate: MutableState<ModelFlex?>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The gap is 10 units scaled by resize against screenWidth, not a fixed dp value.
            SpacerInnerVertical(resize(10, screenWidth))

            // modifierFetching sizes the fetching view at 100 resized units high across the full
            // width. The content lambda builds a new closure object each time it runs.
            ComposeFetchStateAnimBox(
                modifierFetching = Modifier
                    .height(resize(100, screenWidth))
                    .fillMaxWidth(),
                state = fetchStateDelegate.value,
                onClickRefresh = {},
                content = { ComposeScreenHomeCreationComposeBottomSheetHomeCreationClosure3x1x2(
                    spanCnt,
                    padding.dp,
                    quickApplyList,
                    onHidden,
                    vmNav,
                    screenWidth,
                    context,
                    selectedFunDelegate
                ).invoke() }
            )
        }
    }
}
