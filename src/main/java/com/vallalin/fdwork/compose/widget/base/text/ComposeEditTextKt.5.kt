@file:JvmName("ComposeEditTextKt")

package com.vallalin.fdwork.compose.widget.base.text

import app.model.nav.LocalColorScheme
import N.a7
import N.q7
import O.m0_2
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import colors.selectionFieldColors
import com.vallalin.fdwork.compose.modifier.paddingValidateText
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.semiHMargin
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@OptIn(ExperimentalMotionApi::class)
@Composable
fun ComposeSelectionTextFieldOriginStyle(
    modifier: Modifier = Modifier,
    modifierTrailingIcon: Modifier = Modifier,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    hasError: Boolean = false,
    isEnabled: Boolean = true,
    trailingIcon: ImageVector? = null,
    selectIdSet: Set<String>? = null,
    leadComponent: @Composable RowScope.() -> Unit = {},
    trailingComponent: @Composable () -> Unit = {},
    placeholder: @Composable RowScope.() -> Unit = {},
) {
    // 0 while nothing is selected, 1 once a selection exists
    val progress = remember { Animatable(initialValue = 0f) }

    LaunchedEffect(selectIdSet?.size, model) {
        val target = if ((selectIdSet?.size ?: 0) == 0) 0f else 1f
        progress.animateTo(
            target,
            animationSpec = tween(500)
        )
    }

    Column(modifier = modifier) {
        // Layout ids of the label and the selection box inside the motion scene
        val ids = arrayOf("label", "placeholder")
        val motionScene = MotionScene(TextFieldSceneLambda(ids, 2))
        val theme = selectionFieldColors(hasError, isEnabled)

        MotionLayout(
            motionScene = motionScene,
            progress = progress.value,
            modifier = Modifier,
            invalidationStrategy = InvalidationStrategy(TextFieldInvalidationLambda()),
        ) {
            val shape = RoundedCornerShape(4.dp)

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .layoutId(ids[1])
                    .then(modifier)
                    .heightIn(min = 56.dp)
                    .background(theme.g, shape)
                    .border(1.dp, if (hasError) theme.o else theme.m, shape)
            ) {
                leadComponent()
                SpacerInnerHorizontal()

                placeholder()
                SpacerInnerHorizontal()

                if (trailingIcon != null) {
                    Icon(
                        trailingIcon,
                        null,
                        Modifier.then(modifierTrailingIcon),
                        tint = Color.Unspecified
                    )
                }

                SpacerInnerHorizontal()
                trailingComponent()
            }

            val animColor = animateColorAsState(
                if (progress.value > 0.5f) LocalColorScheme.current.surface else Color.Transparent,
                label = "animColor"
            )

            ComposeBaseText(
                modifier = Modifier
                    .layoutId(ids[0])
                    .padding(PaddingValues(m0_2.a, a7.a, m0_2.a, a7.a))
                    .drawBehind(ComposeEditTextComposeSelectionTextFieldOriginStyleClosure2x2x2x1(animColor)),
                key = model.keyTitle,
                supplement = model.placeholderSupplementKey,
                map = sauryKeyMap,
                required = model.required,
                style = lerp(q7.a.current.j, q7.a.current.l, 1f)
            )
        }

        if (hasError) {
            SpacerInnerVertical(semiHMargin())
        }

        ComposeValidateText(
            modifier = Modifier.paddingValidateText(),
            model = model,
            map = sauryKeyMap
        )
    }
}
