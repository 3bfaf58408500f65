/*
 * Renders the date dialog's confirm button as a composable function value. It places the button
 * under the third layout id and builds a colour set and four zero dp values. It then obtains a
 * ConfirmButtonAction and passes it, with those values and a fixed content lambda, to N.v_2.a. A
 * new action is built only when one of format, datePickerState, enabled, onConfirm and open is
 * reported changed, or when the value from composer.M() is R.m_2.a; otherwise that value is used
 * as it is.
 */
package com.vallalin.fdwork.compose.widget.base

import N.j1_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import y.G0_2

/* Confirm button of the single date picker dialog. */
internal class DateConfirmButtonContent(
    private val ids: Array<String>,
    private val format: SimpleDateFormat,
    private val datePickerState: j1_2,
    private val enabled: Boolean,
    private val onConfirm: (Date) -> Unit,
    private val open: o0_2<Boolean>,
) : Function2<n_2, Int, Unit> {

    override fun invoke(
        composer: n_2,
        flags: Int
    ) {
        // This cast throws a ClassCastException for any Composer that is not an R.r_2.
        composer as R.r_2
        // The body is bypassed for R() only when flags masked with 3 equal 2 and D() returns true.
        // For example, flags 6 gives 6 and 3 = 2, while flags 7 gives 3, which always builds the
        // button.
        if ((flags and 3) != 2 || !composer.D()) {
            // ids must hold at least three entries, or this throws ArrayIndexOutOfBoundsException.
            val constraintId = ids[2]
            val modifier = Modifier.layoutId(constraintId)
            val colors = N.n_2.a(
                (composer.l(N.J_2.a) as N.I_2).a,
                0L,
                0L,
                composer,
                14
            )
            val noPadding = G0_2(0.dp, 0.dp, 0.dp, 0.dp)
            composer.X(1220013044)
            // Kotlin's infix or on Boolean does not short-circuit, so all five change checks run
            // on every pass, whatever an earlier one returned.
            val changed =
                ((composer.i(format) or composer.g(datePickerState)) or composer.h(
                    enabled
                )) or composer.g(onConfirm) or composer.g(open)
            var confirmAction: Any? = composer.M()
            if (changed || confirmAction === R.m_2.a) {
                val action = ConfirmButtonAction(
                    format,
                    datePickerState,
                    enabled,
                    onConfirm,
                    open
                )
                composer.h0(action)
                confirmAction = action
            }
            composer.q(false)
            // ConfirmButtonAction must be a no-argument function returning Unit, or this cast
            // fails at the click site.
            N.v_2.a(
                confirmAction as Function0<Unit>,
                modifier,
                false,
                null,
                colors,
                null,
                null,
                noPadding,
                ComposableSingletonsComposeDatePickerKt.lambda2,
                composer,
                817889280,
                364
            )
        } else {
            composer.R()
        }
        return
    }
}
