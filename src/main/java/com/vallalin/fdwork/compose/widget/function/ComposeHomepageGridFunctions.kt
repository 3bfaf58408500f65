/*
 * Lays out homepage shortcut entries as a ConstraintLayout grid whose size is derived from the
 * screen width through resize. Each ModelFlex becomes one clickable column holding a gradient icon
 * and a caption. A column is placed by matching its layoutId to a grid reference built with the
 * same id function. The constraint description is remembered per list, row count, column count and
 * grid size, and a tap passes its item to the navigation extension.
 */
package com.vallalin.fdwork.compose.widget.function

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.ui.unit.Dp
import app.action.FlexNavigator.Companion.navigateFromFlex
import app.action.LocaleUtils
import style.GradientStyle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import java.util.Locale
import app.form.ComposeNavigator as NavigationViewModel
import style.accentColor
import util.getResInt

@Composable
fun ComposeHomepageGridFunctions(
    vmNav: NavigationViewModel? = null,
    gridFunctions: List<ModelFlex>,
    columnCnt: Int = 4,
    screenWidth: Int = 375
){
    val context = LocalContext.current

    // columnCnt must be above zero, since the division and remainder throw on zero. Rows round up:
    // 10 items in 4 columns give rows 2, remaining 2 and rowCount 3.
    val rows = gridFunctions.size / columnCnt
    val remaining = gridFunctions.size % columnCnt
    val rowCount = remaining.let { rows + (if (it == 0) 0 else 1) }

    val gridHeight = resize(341, screenWidth)

    // An item with a null placeholderKey uses the model itself as its id. Ids must differ between
    // items, or two cells map to one reference.
    val placeholderKey: (ModelFlex) -> Any = { it.placeholderKey ?: it }
    val getId = remember { placeholderKey }

    // 主页数据网格列表，布局ID应为list的元素键值
    val gridDescription: ConstraintSetScope.() -> Unit = remember(gridFunctions, rowCount, columnCnt, gridHeight) {
        {
            // References follow list order, so the grid fills its cells in the same order the
            // items are composed below.
            val adapterRefs = gridFunctions.map {
                val id = getId(it)
                createRefFor(id)
            }.toTypedArray()

            val gridRef = createGrid(
                *adapterRefs,
                rows = rowCount,
                columns = columnCnt
            )

            constrain(gridRef) {
                width = Dimension.value(gridHeight)
                // This height keeps the cells square: with rowCount 3 and 4 columns it is three
                // quarters of the width, and each cell is a quarter of the width on both sides.
                height = Dimension.value(gridHeight * rowCount / columnCnt)
            }
        }
    }
    // This is not remembered, so each recomposition wraps the remembered description in a new
    // ConstraintSet.
    val constraintSet = ConstraintSet(gridDescription)

    // Turns off Material3's minimum interactive size for this content, so cells keep the sizes set
    // here.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        val language by rememberUpdatedState(Locale.getDefault().toLanguageTag())

        ConstraintLayout(constraintSet = constraintSet) {
            // Cell height follows the font scale clamped to 1 to 1.2: a scale of 1.3 gives 72
            // before resize, and 0.85 gives 60.
            gridFunctions.forEach { function ->

                Column(
                    modifier = Modifier
                        .width(gridHeight / columnCnt)
                        .height(
                            // 随字体缩放进行调整
                            resize(
                                (LocalDensity.current.fontScale.coerceIn(1f, 1.2f) * 60).toInt(),
                                screenWidth
                            )
                        )
                        .layoutId(getId(function))
                        .clickable(onClick = remember(vmNav, function) {
                            {
                                // This call also runs when vmNav is null, because navigateFromFlex
                                // accepts a nullable receiver. The remember keeps one lambda per
                                // navigator and item.
                                vmNav.navigateFromFlex(function, null)
                            }
                        }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Equal spacers of 6 sit above the icon, between icon and caption, and below
                    // the caption, each passed through resize.
                    SpacerInnerVertical(resize(6, screenWidth))

                    // 带背景图标
                    ComposeGradientFunction(
                        icon = getResInt(context, function.iconResKey) ?: R.drawable.ic_edit,
                        colors = accentColor(GradientStyle.Blue, function),
                    )

                    SpacerInnerVertical(resize(6, screenWidth))

                    // The caption gets one line when the key is the literal shown or its localized
                    // form, or when the language tag contains "zh", as in "zh-CN". Otherwise it
                    // gets two lines, as for an "en-US" tag.
                    ComposeBodyText(
                        text = function.placeholderKey,
                        // 中文字体强制一行
                        maxLines = if (function.placeholderKey != "工时列表" &&
                            function.placeholderKey != LocaleUtils.findLocalized("工时列表") &&
                            !language.contains("zh(-.*)?".toRegex())) 2 else 1,
                        lineHeightRatio = 1.2f,
                        textAlign = TextAlign.Center,
                        fontSize = 12,
                        screenWidth = screenWidth,
                    )

                    SpacerInnerVertical(resize(6, screenWidth))
                }
            }
        }
    }

}
