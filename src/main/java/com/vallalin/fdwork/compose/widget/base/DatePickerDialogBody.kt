/*
 * Builds a date picker dialog body. It first marks contentTracker and moves compositionSource from
 * Unknown to Content, then emits a title, a dismiss button and a confirm button by wrapping
 * ConfirmTitleLambda, DismissButtonLambda and ConfirmButtonContent with fixed integer keys. The
 * title and confirm pieces get the same format, ids, datePickerState and open, and the dismiss
 * piece gets dismiss and open, so every piece sees one shared dialog state.
 */
package com.vallalin.fdwork.compose.widget.base

import N.j1_2
import R.n_2
import R.o0_2
import g0.S_2
import g0.w_2
import androidx.compose.ui.node.Ref
import java.text.SimpleDateFormat
import java.util.Date

class DatePickerDialogBody(
    private val contentTracker: o0_2<Unit>,
    private val invalidationStrategy: w_2,
    private val compositionSource: Ref<g0.b_2>,
    private val format: SimpleDateFormat,
    private val ids: Array<String>,
    private val datePickerState: j1_2,
    private val open: o0_2<Boolean>,
    private val dismiss: () -> Unit,
    private val enabled: Boolean,
    private val onConfirm: (Date) -> Unit
) : Function3<S_2, n_2, Int, Unit> {

    override fun invoke(
        scope: S_2,
        composer: n_2,
        changed: Int
    ) {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already set stays as it
        // is.
        if (compositionSource.value === g0.b_2.Unknown) {
            compositionSource.value = g0.b_2.Content
        }
        composer as R.r_2
        composer.X(-2075780874)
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
        val shapePalette = N.c5_2.a.b(U1.d_2.d)
        R.e_2.a(
            shapePalette,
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
        // These two q(false) calls match the two X calls at the top, so adding or removing one
        // side without the other leaves them unbalanced.
        composer.q(false)
        composer.q(false)
        return
    }
}
