/*
 * Renders one ModelFlex entry as its own ConstraintLayout, with two texts and a gradient icon
 * placed by the given ConstraintSet through the ids in ids. The entry's placeholderKey drives all
 * three children. It is shown as the small label, and the same key picks the text color and the
 * icon gradient, so the children always change style together.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.model.compose.ModelFlex
import style.GradientStyle
import theme.ThemeColors

/** One kind of item awaiting confirmation: its label, its count (bills red, assignments blue) and icon. */
class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x3(
    private val constraintSet: ConstraintSet,
    private val model: ModelFlex,
    private val ids: Array<String>,
    private val screenWidth: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only an exact match on one of the two literal keys gets a special color, and any other
        // string falls through to defaultColor. For example, the second key gives assignColor to
        // both texts.
        val tColor = when (model.placeholderKey) {
            "\u8d26\u5355" -> ThemeColors.billColor
            "\u5206\u914d" -> ThemeColors.assignColor
            else -> ThemeColors.defaultColor
        }
        // ids must hold at least three entries, because indexes 0 to 2 are read and a shorter
        // array throws.
        ConstraintLayout(constraintSet = constraintSet) {
            ComposeBaseText(
                modifier = Modifier.layoutId(ids[0]),
                text = model.placeholderKey,
                fontSize = 12,
                screenWidth = screenWidth,
                color = tColor
            )
            // A null content passes null text, and any other value goes through toString, so an
            // Int 5 becomes "5".
            ComposeBaseText(
                modifier = Modifier.layoutId(ids[1]),
                text = model.content?.toString(),
                fontSize = 18,
                screenWidth = screenWidth,
                color = tColor,
                fontWeight = FontWeight.Medium
            )
            // A null iconRes falls back to ic_edit. The gradient repeats the key test, so the
            // second key gives Green and any unmatched key gives Group.
            ComposeGradientFunction(
                modifier = Modifier.layoutId(ids[2]),
                icon = model.iconRes ?: AppResources.drawable.ic_edit,
                colors = when (model.placeholderKey) {
                    "\u8d26\u5355" -> GradientStyle.Reverse
                    "\u5206\u914d" -> GradientStyle.Green
                    else -> GradientStyle.Group
                }
            )
        }
    }
}
