/*
 * Draws one quick-apply grid cell: a clickable column holding a rounded, bordered box with the
 * function's gradient icon, and a caption below it. A click runs SelectAndHide, which stores the
 * selection, calls onHidden and then navigates. The selection flag and the border color are
 * derived states built from IsSelected and ColorOnSelected. Every size is a design value scaled by
 * resize against screenWidth.
 */
package com.vallalin.fdwork.compose.business.home

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.form.ComposeNavigator
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import style.GradientStyle
import style.accentColor
import util.getResInt

class ItemContent(
    private val items: List<Any>,
    private val onHidden: () -> Unit,
    private val vmNav: ComposeNavigator,
    private val selectedFun: MutableState<ModelFlex?>,
    private val screenWidth: Int,
    private val context: Context
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItem: LazyGridItemScope, idx: Int) {
                        // Every entry must be a ModelFlex, otherwise the cast throws
                        // ClassCastException, and idx must lie within items.
                        val function = items[idx] as ModelFlex
                        //item
                        val onClick = remember(function, onHidden, vmNav) {
                            SelectAndHide(
                                function,
                                onHidden,
                                vmNav,
                                selectedFun
                            )
                        }
                        Column(modifier = Modifier
                            .clickable(
                                enabled = true,
                                onClick = onClick
                            ), horizontalAlignment = Alignment.CenterHorizontally) {
                                // remember has no keys here, so the derived state keeps the
                                // function captured at the first composition of this slot. It
                                // recomputes only when the selection state changes.
                                val isSelected by remember { derivedStateOf(IsSelected(function,selectedFun)) }
                                SpacerInnerVertical(resize(5,screenWidth))
                                val shape = RoundedCornerShape(resize(8,screenWidth))
                                // As with isSelected, the color is derived once per slot and is
                                // recalculated only when snapshot state read inside
                                // ColorOnSelected changes.
                                val colorOn by remember { derivedStateOf(ColorOnSelected(function)) }
                                // The box is 90 by 60 design units, scaled by resize. Clipping
                                // comes before the border so the content stays inside the rounded
                                // shape, and the border is 1 scaled unit wide in colorOn.
                                Box(modifier = Modifier
                                    .width(resize(90,screenWidth))
                                    .height(resize(60,screenWidth))
                                    .clip(shape)
                                    .border(resize(1,screenWidth), colorOn, shape), contentAlignment = Alignment.Center){
                                                                        // When the icon key resolves to no resource,
                                                                        // getResInt yields null and R.drawable.ic_edit is
                                                                        // drawn instead.
                                                                        ComposeGradientFunction(
                                        icon = getResInt(context, function.iconResKey) ?: R.drawable.ic_edit,
                                        colors = accentColor(GradientStyle.Blue, function),
                                        height = 20)
                                }
                                SpacerInnerVertical(resize(10,screenWidth))
                                // The caption shows placeholderKey as given, at font size 12
                                // scaled through screenWidth.
                                ComposeContentText(text = function.placeholderKey, fontSize = 12, screenWidth = screenWidth)
                                SpacerInnerVertical(resize(5,screenWidth))
                        }
    }
}
