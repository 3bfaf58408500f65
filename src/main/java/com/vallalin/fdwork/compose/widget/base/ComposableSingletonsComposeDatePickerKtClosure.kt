/*
 * Provides one shared Function3 instance that draws the bold text "Cancel" through
 * ComposeContentText_lLzyklU, ignoring its Q0_2 scope.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import R.r_2
import androidx.compose.ui.text.font.FontWeight
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import kotlin.jvm.functions.Function3
import y.Q0_2

internal object ComposableSingletonsComposeDatePickerKtClosure : Function3<Q0_2, n_2, Int, Unit> {

    override fun invoke(scope: Q0_2, composer: n_2, changed: Int) {
        // If changed and 0x11 gives 16 and D() is true, it calls R() and returns without drawing.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }

        ComposeBaseTextKt.ComposeContentText_lLzyklU(
            null, null, "Cancel", null, null, null, null, 0, null, false, 0L,
            0, 0, false, false, null, FontWeight.Bold, null, null, null, null,
            composer,
            384,
            1572864,
            0,
            2031611,
        )
    }
}
