/*
 * Holds three no-argument composable contents with empty bodies, each created once here and
 * shared, so any slot given one renders nothing.
 */
package com.vallalin.fdwork.compose.widget.base

import R.Composer
import Z.ComposableLambdaImpl
import androidx.compose.runtime.Composable

// Empty composable contents used as defaults by the expandable title
internal object ComposableSingletonsComposeExpandTitleWithBtnGroupKt {
    /**
     * All three bodies are identical; only the integer key passed first tells them apart.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
        1032373287,
        @Composable {},
        false,
    )

    internal val lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
        -1987096633,
        @Composable {},
        false,
    )

    internal val lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
        -1635546341,
        @Composable {},
        false,
    )
}
