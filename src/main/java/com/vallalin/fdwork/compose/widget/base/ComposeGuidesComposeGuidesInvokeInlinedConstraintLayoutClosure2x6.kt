/*
 * Emits the content of a guide overlay as one composable: up to three step images, a spacer, a
 * block built by ComposeGuidesComposeGuidesClosure2x2x1, and a final fill image placed from an
 * offset. guideKey picks the step-two and step-three drawables and decides whether step three
 * exists at all. The first four children get their layoutId from ids[0] to ids[3], so ids must
 * hold at least four entries, and ids[2] is read only when step three is shown. onDismiss goes
 * both to the nested block and to the fill image's modifier chain.
 */
package com.vallalin.fdwork.compose.widget.base

import N.J_2
import N.T2_2
import N.c5_2
import R.e_2
import R.l0_2
import android.annotation.SuppressLint
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

/**
 * All inputs are fixed at construction, and invoke() rebuilds the whole child list from them each
 * time it is composed.
 */
class ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x6(
    private val widthStep: Float,
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val guideKey: String,
    private val onDismiss: () -> Unit,
    private val guideOffset: Offset,
    private val positionXDelegate: l0_2,
    private val systemBarHeight: Int
) : @Composable () -> Unit {

    /**
     * Children are emitted in a fixed order: step1, step2, optional step3, spacer, nested block,
     * then the fill image.
     */
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        // Step one shows the same drawable for every guideKey, and widthStep goes through d_2.v
        // here just as it does for steps two and three.
        val modifier = d_2.v(Modifier, widthStep)
            .layoutId(ids[0])
        T2_2.c(
            ImageVector.vectorResource(id = R.drawable.ic_guide_step1),
            "step1",
            modifier,
            Color.Unspecified
        )
        // Step two wraps the same widthStep modifier in a_2.n, together with 0.0f and resize(40,
        // screenWidth).
        val modifier2 = a_2.n(
            d_2.v(Modifier, widthStep)
                .layoutId(ids[1]),
            0.0f,
            resize(40, screenWidth),
            1
        )
        // Eleven keys map to their own drawable, and any other key falls back to the case image,
        // so "payroll" would show ic_guide_step2_case.
        T2_2.c(
            ImageVector.vectorResource(
                id = when (guideKey) {
                    "employee" -> R.drawable.ic_guide_step2_employee
                    "invoice" -> R.drawable.ic_guide_step2_invoice
                    "receipt" -> R.drawable.ic_guide_step2_receipt
                    "billingNotIssued" -> R.drawable.ic_guide_step2_billing_not_issued
                    "timesheet" -> R.drawable.ic_guide_step2_timesheet
                    "case" -> R.drawable.ic_guide_step2_case
                    "csr" -> R.drawable.ic_guide_step2_csr
                    "billing" -> R.drawable.ic_guide_step2_billing
                    "receiptManage" -> R.drawable.ic_guide_step2_receipt_manage
                    "redPunch" -> R.drawable.ic_guide_step2_invoice_red_punch
                    "allocation" -> R.drawable.ic_guide_step2_allocation
                    else -> R.drawable.ic_guide_step2_case
                }
            ),
            "step2",
            modifier2,
            Color.Unspecified
        )
        // These guides have no third step
        val showStep3 = guideKey != "redPunch" && guideKey != "receiptManage" && guideKey != "billingNotIssued"
        // For "redPunch" this block is skipped, so ids[2] is never read and no child is tagged
        // with it.
        if (showStep3) {
            val modifier3 = d_2.v(Modifier, widthStep)
                .layoutId(ids[2])
            // Only "timesheet" has its own step-three drawable, and every other key that reaches
            // this point, unknown ones included, uses ic_guide_step3.
            T2_2.c(
                ImageVector.vectorResource(
                    id =
                        when (guideKey) {
                            "timesheet" -> R.drawable.ic_guide_step3_timesheet
                            else -> R.drawable.ic_guide_step3
                        }
                ),
                "step3",
                modifier3,
                Color.Unspecified
            )
        }
        // ids[3] is read whether or not step three was shown.
        val modifier4 = Modifier
            .layoutId(ids[3])
        SpacerInnerVertical(resize(50, screenWidth), modifier4)
        // The nested closure receives ids, screenWidth and onDismiss, so its content works from
        // the same id set and dismissal callback.
        e_2.a(
            c5_2.a.b(U1.d_2.c),
            ComposeGuidesComposeGuidesClosure2x2x1(ids, screenWidth, onDismiss)
        )
        // The position is converted from pixels to dp with the current density, so with
        // guideOffset (300, 500), a positionX value of 100, systemBarHeight 60 and density 2, the
        // offsets are 100.dp and 220.dp, and onDismiss is passed into the c_2.c call around that
        // positioned modifier.
        T2_2.c(
            ImageVector.vectorResource(id = R.drawable.ic_guide_fill),
            "guideFill",
            c_2.c(
                a_2.d(
                    d_2.r(Modifier, resize(17, screenWidth)),
                    with(LocalDensity.current) {
                        (guideOffset.x - positionXValue(positionXDelegate)).toDp()
                    },
                    with(LocalDensity.current) { (guideOffset.y - systemBarHeight).toDp() }
                ),
                false,
                null,
                onDismiss,
                7
            ),
            J_2.a.current.p
        )
    }
}
