/*
 * Composable that draws a circular checkbox's indicator. When checked, it draws the
 * ic_circle_checked vector tinted with colorChecked and described as "preCheckChecked". When
 * unchecked, it passes to q_2.a a modifier built by w_2.a from a 1 dp width value, colorChecked
 * and g_2.a. Both branches size their element with the same resize(13, 375, …) value through
 * d_2.r, and colorChecked is the only color either uses.
 */
package com.vallalin.fdwork.compose.widget.base.check

import F.g_2
import N.T2_2
import R.n_2
import R.r_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.AppResources
import com.vallalin.fdwork.template.widget.resize
import t.w_2
import y.q_2

internal class ComposeCircleCheckBoxIcon(
        private val colorChecked: Long
) : (Boolean, n_2, Int) -> Unit {
    override fun invoke(checked: Boolean, composer: n_2, changed: Int) {
        val composerImpl = composer as r_2
        // record whether the checked flag changed when the caller did not say
        val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(checked)) 4 else 2) else changed
        // Example: changed 16 with h false gives dirty 18, 18 and 0x13 is 18, so D decides;
        // changed 0 gives dirty 2 or 4, and the body always runs.
        if ((dirty and 0x13) != 18 || !composerImpl.D()) {
            if (checked) {
                composerImpl.X(1570726111)
                val modifier = d_2.r(Modifier, resize(13, 375, composerImpl, 54, 0))
                T2_2.c(
                    ImageVector.vectorResource(AppResources.drawable.ic_circle_checked, composerImpl, 6),
                    "preCheckChecked",
                    modifier,
                    colorChecked,
                    composerImpl, 48, 0
                )
                composerImpl.q(false)
            } else {
                composerImpl.X(1571149385)
                // check circle
                q_2.a(
                    w_2.a(
                        d_2.r(Modifier, resize(13, 375, composerImpl, 54, 0)),
                        1.dp.value, colorChecked, g_2.a),
                    composerImpl, 0
                )
                composerImpl.q(false)
            }
        } else {
            // A skipped run calls R and draws neither branch.
            composerImpl.R()
        }
    }
}
