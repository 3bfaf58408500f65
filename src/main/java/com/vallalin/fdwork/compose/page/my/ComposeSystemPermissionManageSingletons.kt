/*
 * Holds lambda_1, a ComposableLambdaImpl wrapping ComposeSystemPermissionManageLambda1 with a
 * fixed key and false.
 */
package com.vallalin.fdwork.compose.page.my

import R.Composer
import Z.ComposableLambdaImpl

object `ComposableSingletons$ComposeSystemPermissionManageKt` {
    internal val lambda_1: Function3<Int, Composer, Int, Unit> =
        ComposableLambdaImpl(
            -825412988, ComposeSystemPermissionManageLambda1, false,
        )
}
