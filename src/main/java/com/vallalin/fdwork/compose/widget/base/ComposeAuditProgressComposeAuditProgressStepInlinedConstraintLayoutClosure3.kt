/*
 * Builds the content lambda for one audit step's ConstraintLayout. It always draws a numbered
 * circle, a separator line and the step's display text. When isFinish is true, it also draws the
 * completion time and the user text. Each child is tagged with a layoutId from ids in fixed order:
 * 0 circle, 1 separator, 2 text, 3 time, 4 user. So ids needs five entries for a finished step and
 * at least three otherwise, and the constraint set must use the same ids. Colours switch on
 * isFinish, for example primary fill when finished and surface fill otherwise.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.InvalidationStrategy
import theme.ThemeColors
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentSecondaryText
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import java.util.HashMap

fun ComposeAuditProgressComposeAuditProgressStepInlinedConstraintLayoutClosure3(
    contentTracker : MutableState<Unit>,
    invalidationStrategy : InvalidationStrategy,
    compositionSource : Ref<CompositionSource>,
    changed : Int,
    ids : Array<String>,
    item : Any?,
    sauryKeyMap : HashMap<String, Any>,
    context : Context,
    isFinish : State<Boolean>,
    index : Int,
    operationTime : MutableState<Any?>,
) : @Composable ConstraintLayoutScope.() -> Unit = {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // The source is changed only while it is still Unknown; any other value is kept.
        compositionSource.value = CompositionSource.Content
    }

    /*编号*/
    run {
        // Sizes pass through resize with a design width of 375, so the circle is 18 of 375 design
        // units wide. When finished, the border turns transparent.
        val modifier = Modifier.width(resize(18, 375))
            .border(resize(1, 375), if (isFinish.value) Color.Transparent else ThemeColors.surface , CircleShape)
            .background(if (isFinish.value) {MaterialTheme.colorScheme.primary} else MaterialTheme.colorScheme.surface, CircleShape)
            .layoutId(ids[0])
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
        ) {
            // Shows the item's "value" field and falls back to the zero-based index. So a first
            // step without "value" shows "0".
            ComposeContentSecondaryText(
                content = item.getFieldValue("value")?.toString() ?: index.toString(),
                fontSize = 12,
                designWidth = 375,
                color = if (isFinish.value) {MaterialTheme.colorScheme.onPrimary} else MaterialTheme.colorScheme.onSecondary,
            )
        }
    }
    /*步骤分隔符*/
    run {
        // The separator is 1 design unit tall. This modifier sets no width.
        val modifier = Modifier
            .height(resize(1, 375))
            .background(ThemeColors.surface)
            .layoutId(ids[1])
        Box(modifier)
    }
    /*步骤说明*/
    run {
        val modifier = Modifier
            .layoutId(ids[2])
        // The step title comes from "displayText", or "-" when that field is null.
        ComposeBodyText(
            text = item.getFieldValue("displayText")?.toString() ?: "-",
            fontWeight = FontWeight.Bold,
            color = if (isFinish.value) {MaterialTheme.colorScheme.onSurface} else MaterialTheme.colorScheme.onSecondary,
            modifier = modifier,
        )
    }
    /*当步骤为“完成步骤”时 额外显示时间和用户名*/
    if (isFinish.value) {
        /*步骤完成时间*/
        run {
            val modifier = Modifier
                .layoutId(ids[3])
            // The time comes from the operationTime state, or "-" when it is null.
            ComposeContentSecondaryText(
                content = operationTime.value?.toString() ?: "-",
                modifier = modifier,
            )
        }
        /*步骤完成用户名*/
        run {
            val modifier = Modifier
                .layoutId(ids[4])
            // Joins the operationUser field and the sauryKeyMap value for "operationKey" with a
            // space. The second part is empty when the lookup returns null.
            ComposeBodyText(
                modifier,
                "${item.getFieldValue("operationUser")?.toString()} ${sauryKeyMap.getSauryValue(context, "operationKey") ?: ""}",
            )
        }
    }
}
