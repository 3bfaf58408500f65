/*
 * Draws the same tappable grid cells as HomepageGridContentLambda6, one centered column of icon
 * and label per ModelFlex entry, each opening a screen from its placeholderKey and path. Before
 * emitting any cell, it writes the contentTracker. HomepageGridMeasurePolicy reads a tracker of
 * this type at the start of measuring, which links each composition of this content to the measure
 * pass.
 */
package com.vallalin.fdwork.compose.widget.function

import R.o0_2
import R.o1_2
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import gradient.GradientStyleHolder
import app.form.ComposeNavigator
import regex.RegexUtils
import style.GradientStyle
import util.findDrawableForDisplay
import util.findLocalized

/**
 * contentTracker is written and never read here; its value only matters to whoever reads it, such
 * as the measure policy.
 */
class HomepageGridContentLambda8(
    private val contentTracker: o0_2<Unit>,
    private val gridFunctions: List<ModelFlex>,
    private val gridHeight: Float,
    private val columnCnt: Int,
    private val screenWidth: Int,
    private val getId: (ModelFlex) -> Any,
    private val vmNav: ComposeNavigator,
    private val context: Context,
    private val languageDelegate: o1_2<String>
) {

    @Composable
    operator fun invoke() {
        // The write comes first, so it happens on every composition, even when gridFunctions is
        // empty and no cell is drawn.
        contentTracker.value = Unit

        // Cell size follows gridHeight / columnCnt dp for v, for example 240f over 4 columns gives
        // 60 dp, and 60 scaled by font scale clamped to 1 through 1.2 for h.
        gridFunctions.forEach { item ->
            Column(
                modifier = Modifier
                    .v((gridHeight / columnCnt).dp)
                    .h(resize((60 * LocalDensity.current.fontScale.coerceIn(1f, 1.2f)).toInt(), screenWidth))
                    .layoutId(getId(item))
                    .clickable { vmNav.push(Screen.fromFuncKey(item.placeholderKey, item.path)) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacerInnerVertical(resize(6, screenWidth))
                // Falls back to ic_edit when iconResKey resolves to no drawable.
                ComposeGradientFunction(
                    icon = context.findDrawableForDisplay(item.iconResKey) ?: R.drawable.ic_edit,
                    color = GradientStyleHolder.gradientOf(GradientStyle.LINEAR_DIAGONAL_TO_BOTTOM, item)
                )
                SpacerInnerVertical(resize(6, screenWidth))

                // Matching labels, by literal or by its localized form, keep one line. Other
                // labels keep one line under a zh or zh-* language value, and two otherwise.
                ComposeBodyText(
                    text = item.placeholderKey,
                    size = 12,
                    maxFontScale = 1.2f,
                    screenWidth = screenWidth,
                    // The work-hour list label and Chinese languages fit on a single line
                    maxLines = when (item.placeholderKey) {
                        "工时列表", findLocalized(6, "工时列表", null) -> 1
                        else -> if (RegexUtils.matches(RegexUtils.compile("zh(-.*)?"), languageDelegate.value)) 1 else 2
                    },
                    singleLine = false,
                    translate = true,
                    textAlign = TextAlign.Center
                )
                SpacerInnerVertical(resize(6, screenWidth))
            }
        }
    }
}
