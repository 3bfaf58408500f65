/*
 * Lays out the quick-apply list as a lazy grid with a fixed number of columns, drawing each index
 * through an ItemContent that shares the selection state, navigator, hide callback and screen
 * width. Content types come from ItemContentType wrapping ItemKeyNone, so every item reports a
 * null content type. The item count is read from the SnapshotStateList, so adding or removing
 * entries recomposes the grid.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.form.ComposeNavigator
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeScreenHomeCreationComposeBottomSheetHomeCreationClosure3x1x2(
    private val spanCnt:Int,
    private val padding:Dp,
    private val quickApplyList: SnapshotStateList<ModelFlex>,
    private val onHidden: () -> Unit,
    private val vmNav: ComposeNavigator,
    private val screenWidth: Int,
    private val context: Context,
    private val selectedFun: MutableState<ModelFlex?>
):@Composable () -> Unit{

    /**
     * spanCnt must be greater than zero because GridCells.Fixed rejects zero or negative column
     * counts. Padding is applied at the start, end and bottom only, with none at the top.
     */
    @Composable
    override fun invoke(){
            //quick apply
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth(1f),
                columns = GridCells.Fixed(spanCnt),
                contentPadding = PaddingValues(start = padding, top = 0.dp, end = padding, bottom = padding),
                content = {
                    items(
                        count = quickApplyList.size,
                        contentType = ItemContentType(ItemKeyNone, quickApplyList),
                        itemContent = { p1 -> ItemContent(items = quickApplyList,
                            onHidden = onHidden,
                            vmNav = vmNav,
                            selectedFun = selectedFun,
                            screenWidth = screenWidth,
                            context = context
                        ).invoke(this, p1) })
                }
            )
    }
}
