/*
 * Draws the content of a step-by-step guide inside a ConstraintLayout. Each child is tagged with
 * one entry of `ids` so the constraint set can position it. A first-step image comes first, then a
 * second-step image chosen by `guideKey` and a third-step image that some keys omit. A spacer and
 * a block built by ComposeGuidesComposeGuidesClosure2x2x1 follow. Last comes a small fill icon
 * that calls `onDismiss` when clicked. Sizes go through `resize` with `screenWidth`.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.InvalidationStrategy
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

internal class ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changedBits: Int,
    private val widthStep: Dp,
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val guideKey: String,
    private val onDismiss: () -> Unit,
    private val guideOffset: Offset,
    private val positionX: MutableFloatState,
    private val systemBarHeight: Int,
) : @Composable (ConstraintLayoutScope) -> Unit {
    @Composable
    override fun invoke(scope: ConstraintLayoutScope) {
        // Writing the tracker makes the measure policy recompose together with the content
        contentTracker.value = Unit
        // Only the Unknown value is replaced; any other value already in the ref is left as it is
        // on later recompositions.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Color.Unspecified as tint draws the vector with its own colours instead of one flat
        // colour; the same applies to the other step icons.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_guide_step1),
            contentDescription = "step1",
            modifier =
                Modifier
                    .width(widthStep)
                    .layoutId(ids[0]),
            tint = Color.Unspecified,
        )

        // Keys not listed here, and "case" itself, both fall back to the case image. For example,
        // "payroll" shows ic_guide_step2_case.
        Icon(
            imageVector =
                ImageVector.vectorResource(
                    when (guideKey) {
                        "allocation" -> R.drawable.ic_guide_step2_allocation
                        "redPunch" -> R.drawable.ic_guide_step2_invoice_red_punch
                        "receiptManage" -> R.drawable.ic_guide_step2_receipt_manage
                        "billing" -> R.drawable.ic_guide_step2_billing
                        "csr" -> R.drawable.ic_guide_step2_csr
                        "case" -> R.drawable.ic_guide_step2_case
                        "timesheet" -> R.drawable.ic_guide_step2_timesheet
                        "billingNotIssued" -> R.drawable.ic_guide_step2_billing_not_issued
                        "receipt" -> R.drawable.ic_guide_step2_receipt
                        "employee" -> R.drawable.ic_guide_step2_employee
                        "invoice" -> R.drawable.ic_guide_step2_invoice
                        else -> R.drawable.ic_guide_step2_case
                    }
                ),
            contentDescription = "step2",
            modifier =
                Modifier
                    .width(widthStep)
                    .layoutId(ids[1])
                    .padding(vertical = resize(40, screenWidth)),
            tint = Color.Unspecified,
        )
        // "redPunch", "receiptManage" and "billingNotIssued" show no third step, so nothing is
        // tagged with ids[2] for them. "timesheet" gets its own third-step image, and every other
        // key gets the shared one.
        if (guideKey != "redPunch" && guideKey != "receiptManage" && guideKey != "billingNotIssued") {
            Icon(
                imageVector =
                    ImageVector.vectorResource(
                        if (guideKey == "timesheet") R.drawable.ic_guide_step3_timesheet else R.drawable.ic_guide_step3,
                    ),
                contentDescription = "step3",
                modifier =
                    Modifier
                        .width(widthStep)
                        .layoutId(ids[2]),
                tint = Color.Unspecified,
            )
        }
        // The spacer is tagged with ids[3], and its height is scaled from 50 by `resize` with the
        // screen width.
        SpacerInnerVertical(
            resize(50, screenWidth),
            Modifier.layoutId(ids[3]),
        )
        // The rest of the guide is built by ComposeGuidesComposeGuidesClosure2x2x1 from the same
        // ids, screen width and dismiss callback, with one composition local value provided around
        // it.
        CompositionLocalProvider(
            N.c5_2.a provides U1.d_2.c,
            content = ComposeGuidesComposeGuidesClosure2x2x1(ids, screenWidth, onDismiss),
        )

        // The offset is computed in pixels and then turned into dp with the current density. x is
        // guideOffset.x minus positionX, and y is guideOffset.y minus systemBarHeight. For
        // example, with guideOffset (300, 500), positionX 40 and systemBarHeight 60 at density 2,
        // the result is (130dp, 220dp). Clicking the icon calls onDismiss.
        Icon(
            imageVector =
                ImageVector.vectorResource(R.drawable.ic_guide_fill),
            contentDescription = "guideFill",
            modifier =
                Modifier
                    .size(resize(17, screenWidth))
                    .offset(
                        x = LocalDensity.current.run { ((guideOffset.x - positionX.floatValue).toDp()) },
                        y = LocalDensity.current.run { ((guideOffset.y - systemBarHeight).toDp()) },
                    ).clickable(onClick = onDismiss),
            tint = MaterialTheme.colorScheme.surface,
        )
    }
}
