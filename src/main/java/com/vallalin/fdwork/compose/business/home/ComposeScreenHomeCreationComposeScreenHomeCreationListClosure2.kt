/*
 * Lays out the quick-apply entries as a lazy grid with spanCnt fixed columns. Each cell is a
 * clickable column holding a gradient icon over a small text label, with resized gaps around them.
 * The items come from a SnapshotStateList, so adding or removing entries updates the grid without
 * rebuilding this object. Tapping a cell passes its ModelFlex to navigateFromFlex on vmNav, so
 * where the tap leads depends on that entry's data.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize


import app.action.FlexNavigator.Companion.navigateFromFlex

import style.GradientStyle
import style.accentColor
import util.getResInt

import app.form.ComposeNavigator

internal class ComposeScreenHomeCreationComposeScreenHomeCreationListClosure2(
    private val spanCnt: Int,
    private val padding: Float,
    private val quickApplyList: SnapshotStateList<ModelFlex>,
    private val vmNav: ComposeNavigator,
    private val screenWidth: Int,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // GridCells.Fixed needs spanCnt above zero. For example, spanCnt 4 with 10 entries gives
        // rows of 4, 4 and 2. The grid takes 91.5% of the available height, and padding is applied
        // as dp on all four sides.
        LazyVerticalGrid(
            columns = GridCells.Fixed(spanCnt),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.915F),
            contentPadding = PaddingValues(padding.dp)
        ) {
            items(quickApplyList) { flex ->
                Column(
                    modifier = Modifier.clickable {
                        // The clickable sits on the whole Column, so the spacers and the label are
                        // part of the tap target as well as the icon.
                        vmNav.navigateFromFlex(flex, null)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SpacerInnerVertical(resize(6, screenWidth))

                    // When getResInt finds no resource for iconResKey and returns null, the cell
                    // falls back to R.drawable.ic_edit, so every entry still shows an icon.
                    ComposeGradientFunction(
                        icon = getResInt(context, flex.iconResKey) ?: R.drawable.ic_edit,
                        colors = accentColor(GradientStyle.Blue, flex)
                    )

                    SpacerInnerVertical(resize(6, screenWidth))

                    ComposeBodyText(
                        text = flex.placeholderKey,
                        fontSize = 12,
                        screenWidth = screenWidth
                    )

                    SpacerInnerVertical(resize(6, screenWidth))
                }
            }
        }
    }
}
