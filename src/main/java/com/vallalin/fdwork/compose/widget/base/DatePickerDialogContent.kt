/*
 * Emits the same three-part dialog content as DatePickerDialogBody, using the same lambda classes
 * and keys. It does so as a two-argument function that leaves contentTracker and compositionSource
 * untouched and can skip its work entirely.
 */
package com.vallalin.fdwork.compose.widget.base

import N.j1_2
import R.n_2
import R.o0_2
import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

class DatePickerDialogContent(
    private val format: SimpleDateFormat,
    private val ids: Array<String>,
    private val datePickerState: j1_2,
    private val open: o0_2<Boolean>,
    private val dismiss: () -> Unit,
    private val enabled: Boolean,
    private val onConfirm: (Date) -> Unit
) : Function2<n_2, Int, Unit> {

    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(composer: n_2, changed: Int) {
        composer as R.r_2
        // Skipping happens only when the low two bits of changed equal 2 and D() is true. For
        // changed = 6, 6 and 3 is 2, so R() runs and nothing is emitted; changed = 7 gives 3 and
        // always emits.
        if ((changed and 3) == 2 && composer.D()
        ) {
            composer.R()
        } else {
            composer.X(-1206965674)
            U1.d_2.a(
                false,
                Z.q_2.c(
                    -516908965,
                    ConfirmTitleLambda(
                        format,
                        ids,
                        datePickerState,
                        open
                    ),
                    composer
                ),
                composer,
                48
            )
            R.e_2.a(
                N.c5_2.a.b(U1.d_2.d),
                Z.q_2.c(
                    1353770094,
                    DismissButtonLambda(
                        ids,
                        dismiss,
                        open
                    ),
                    composer
                ),
                composer,
                56
            )
            R.e_2.a(
                N.c5_2.a.b(U1.d_2.c),
                Z.q_2.c(
                    186057815,
                    ConfirmButtonContent(
                        ids,
                        format,
                        datePickerState,
                        enabled,
                        onConfirm,
                        open
                    ),
                    composer
                ),
                composer,
                56
            )
            // This matches the single X call above, and because both sit inside the else branch,
            // the skip path makes neither call.
            composer.q(false)
        }
        return
    }
}
