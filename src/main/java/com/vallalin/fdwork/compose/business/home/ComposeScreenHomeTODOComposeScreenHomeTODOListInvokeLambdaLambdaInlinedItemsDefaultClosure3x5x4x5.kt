/*
 * Draws one to-do cell of a lazy grid from the ModelFlex at the given index: a rounded, clickable
 * card with a row holding a gradient icon and the item's content text, and a one-line label below
 * it. Every size is scaled against screenWidth through resize, and the click handler is rebuilt
 * only when vmNav or the item changes.
 */
package com.vallalin.fdwork.compose.business.home

import app.model.nav.LocalColorScheme
import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.AutoSizeText
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import style.GradientStyle
import style.accentColor
import util.getResInt

/**
 * To-Do List
 */
class ComposeScreenHomeTODOComposeScreenHomeTODOListInvokeLambdaLambdaInlinedItemsDefaultClosure3x5x4x5(
    private val items: List<ModelFlex>,
    private val screenWidth: Int,
    private val vmNav: ComposeNavigator?,
    private val vmScaffold: BaseViewModel?,
    private val context: Context
) : @Composable (LazyGridItemScope, Int) -> Unit {

    /**
     * Runs for each index the grid composes; index must lie within items, or the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]

        // Padding comes before height and background, so the 7-unit padding stays outside the
        // colored, clickable card, and the cell is the 60-unit card plus 7 units on each side.
        Column(
            modifier = Modifier
                .padding(7.resize(screenWidth))
                .height(60.resize(screenWidth))
                .background(
                    color = LocalColorScheme.current.background,
                    shape = RoundedCornerShape(commonCardRadii())
                )
                .clickable(
                    onClick = remember(vmNav, item) {
                        // Keyed on vmNav and item, so recompositions with the same pair reuse one
                        // handler object instead of building a new one.
                        ComposeScreenHomeTODOComposeScreenHomeTODOListClosure3x1x1x1x1x1(vmNav, item)
                    }
                )
        ) {
            // Top inset of 6 units; with the weighted Spacer below the row, it keeps the row at
            // the top and the label at the bottom of the fixed-height card.
            SpacerInnerVertical(6.resize(screenWidth))
            Row(verticalAlignment = Alignment.CenterVertically) {
                SpacerInnerHorizontal(5.resize(screenWidth))
                // Falls back to the edit icon when the icon key has no resource
                ComposeGradientFunction(
                    modifier = Modifier.width(20.resize(screenWidth)),
                    icon = getResInt(context, item.iconResKey) ?: R.drawable.ic_edit,
                    colors = accentColor(GradientStyle.Blue, item)
                )
                // Takes all the row width left after the icon and insets, which pushes the content
                // text to the right end; content goes through toString(), so a null content shows
                // as "null".
                Spacer(Modifier.weight(1f))
                // Content
                ComposeBodyText(
                    text = item.content.toString(),
                    fontSize = 17,
                    screenWidth = screenWidth
                )
                SpacerInnerHorizontal(5.resize(screenWidth))
            }
            Spacer(Modifier.weight(1f))
            // Shows the value sauryKeyMap gives for placeholderKey; if vmScaffold or its map is
            // null or the lookup returns null, the raw key is shown, or an empty string when the
            // key is null too.
            AutoSizeText(
                modifier = Modifier.padding(horizontal = 5.resize(screenWidth)),
                text = vmScaffold?.sauryKeyMap?.getSauryValue(context, item.placeholderKey)
                    ?: item.placeholderKey.orEmpty(),
                textStyle = TextStyle(
                    fontSize = 12.resizeFont(375),
                    color = LocalColorScheme.current.onSecondary
                ),
                maxLines = 1
            )
            SpacerInnerVertical(6.resize(screenWidth))
        }
    }
}
