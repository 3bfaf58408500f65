/*
 * Holds fixed composable contents built once and shared: two empty bodies and one that places a
 * vertical spacer.
 */
package com.vallalin.fdwork.compose.widget.base

import R.Composer
import Z.ComposableLambdaImpl
import androidx.compose.runtime.Composable

internal object ComposableSingletonsComposeFetchStateAnimBoxKt {
    internal val lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
        1329758993,
        @Composable {},
        false,
    )

    // Vertical spacer with default size
    internal val lambda_2: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(29566376, @Composable {
            SpacerInnerVertical()
        }, false)

    /**
     * Same empty body as lambda_1, but under its own key, so the two remain separate instances.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
        791744711,
        @Composable {},
        false,
    )
}
