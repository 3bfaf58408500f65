package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.compose.widget.base.ComposeGradientFunction
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.compose.ModelFlex
import constraintlayout.CompositionSource
import constraintlayout.ConstraintScope
import androidx.constraintlayout.compose.InvalidationStrategy
import gradient.GradientStyle
import androidx.compose.runtime.MutableState
import theme.ThemeColors

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changedFlags: Int,
    private val model: ModelFlex,
    private val ids: Array<String>,
    private val screenWidth: Int,
) : @Composable (ConstraintScope) -> Unit {
    @Composable
    override fun invoke(scope: ConstraintScope) {
        // Touch the tracker so the measure policy runs again after recomposition
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        val tColor = when (model.placeholderKey) {
            "\u8d26\u5355" -> ThemeColors.billColor
            "\u5206\u914d" -> ThemeColors.assignColor
            else -> ThemeColors.defaultColor
        }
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
