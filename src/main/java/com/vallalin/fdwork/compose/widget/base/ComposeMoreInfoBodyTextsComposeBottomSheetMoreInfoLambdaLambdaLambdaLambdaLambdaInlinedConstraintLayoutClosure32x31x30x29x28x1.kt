package com.vallalin.fdwork.compose.widget.base

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x1(
    private val channel: Z4.g_2,
    private val constraintSet: g0.p_2,
) : () -> Unit {
    override fun invoke() { channel.d(constraintSet) }
}
