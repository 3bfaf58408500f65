/*
 * Holds lambda_1 and lambda_2, each a ComposableLambdaImpl wrapping one of the About lambda
 * objects with a fixed key and false.
 */
package com.vallalin.fdwork.compose.page.my

import R.Composer
import Z.ComposableLambdaImpl

object `ComposableSingletons$ComposeHomeMyAboutKt` {
    internal val lambda_1: Function3<Int, Composer, Int, Unit> =
        ComposableLambdaImpl(
            -1009028686, ComposeHomeMyAboutLambda1, false,
        )
    internal val lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
        1894337311,
        ComposeHomeMyAboutLambda2,
        false,
    )
}
