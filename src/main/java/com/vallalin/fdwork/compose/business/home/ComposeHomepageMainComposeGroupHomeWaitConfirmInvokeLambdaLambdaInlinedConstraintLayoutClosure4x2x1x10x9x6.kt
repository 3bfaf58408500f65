/*
 * Emits the label, count text and gradient icon of one ModelFlex entry straight into the caller's
 * layout. Each child is tagged with a layoutId from ids so an enclosing constraint layout can
 * position it. The placeholderKey is both the label text and the selector for the text color and
 * the gradient, so all three children restyle together when the key changes.
 */
package com.vallalin.fdwork.compose.business.home

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import gradient.GradientStyle
import theme.ThemeColors

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x6(
    private val model: ModelFlex,
    private val ids: Array<String>,
    private val screenWidth: Int,
) : @Composable () -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        // An exact match is required: the first literal key gives billColor, the second gives
        // assignColor, and anything else gives defaultColor. Both texts share this result.
        val tColor = when (model.placeholderKey) {
            "\u8d26\u5355" -> ThemeColors.billColor
            "\u5206\u914d" -> ThemeColors.assignColor
            else -> ThemeColors.defaultColor
        }
        // ids needs at least three entries, since indexes 0 to 2 are read.
        ComposeBaseText(
            modifier = Modifier.layoutId(ids[0]),
            text = model.placeholderKey,
            size = 12,
            width = screenWidth,
            tColor = tColor
        )
        ComposeBaseText(
            modifier = Modifier.layoutId(ids[1]),
            text = model.content?.toString(),
            size = 18,
            width = screenWidth,
            tColor = tColor,
            fontWeight = FontWeight.Medium
        )
        // A null iconRes falls back to ic_edit. The gradient reuses the key test, so the first key
        // gives RED and an unmatched key gives PURPLE.
        ComposeGradientFunction(
            modifier = Modifier.layoutId(ids[2]),
            resDrawable = model.iconRes ?: AppResources.drawable.ic_edit,
            gradientStyle = when (model.placeholderKey) {
                "\u8d26\u5355" -> GradientStyle.RED
                "\u5206\u914d" -> GradientStyle.GREEN
                else -> GradientStyle.PURPLE
            }
        )
    }
}
