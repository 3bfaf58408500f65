/*
 * Holds sixteen lambda instances, each built once when the object is first used, by passing p_2 an
 * integer key, a body and false. Nine take an n_2 and an Int flag word, and seven also take a
 * leading Q0_2. Every body tests bits of the flag word. If the test is inconclusive, it asks D()
 * on the n_2 cast to r_2, and it runs its work unless that returns true, in which case it calls
 * R(). Only lambda_1 and lambda_6 draw anything, and both do so through T2_2.c.
 */
package com.vallalin.fdwork.compose.widget.base.text

import R.n_2
import R.r_2
import Z.p_2
import L.c_2
import N.I_2
import N.J_2
import N.T2_2
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.VectorResources_androidKt
import com.vallalin.fdwork.R as AppResources
import y.Q0_2

// Shared composable lambda instances used by the edit text widgets.
// Each body is skipped when its inputs are unchanged and the composer allows skipping.
object `ComposableSingletons$ComposeEditTextKt` {
    // Clear icon tinted from the current color scheme
    internal val lambda_1: Function2<n_2, Int, Unit> = p_2(
        1457673650,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
                // Loads the ic_clear drawable as an ImageVector through the androidx resource
                // helper, using the same n_2 that was passed into the lambda.
                val vector = VectorResources_androidKt.vectorResource(
                    ImageVector.Companion,
                    AppResources.drawable.ic_clear,
                    it,
                    6,
                )
                // The fourth argument is the field s of whatever l returns for J_2.a. The cast to
                // I_2 throws ClassCastException if l returns any other type.
                T2_2.c(vector, null, null, ((it as r_2).l(J_2.a) as I_2).s, it, 48, 4)
            } else {
                // Reached only when the low two flag bits equal 2 and D() returns true. For
                // example, changed = 6 gives 6 and 3 = 2, so D() decides, while changed = 0 runs
                // the body without calling D().
                it.R()
            }
        },
        false,
    )

    /**
     * The extra Q0_2 parameter shifts the test to mask 0x11 against 16. For example, 18 and 0x11 =
     * 16 defers to D(), while 17 and 0x11 = 17 skips the D() call.
     */
    internal val lambda_2: Function3<Q0_2, n_2, Int, Unit> = p_2(
        -782218766,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    /**
     * Has the same two-parameter shape and bit test as lambda_1, under its own key.
     */
    internal val lambda_3: Function2<n_2, Int, Unit> = p_2(
        -953898998,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    /**
     * Has the same three-parameter test as lambda_2, under its own key.
     */
    internal val lambda_4: Function3<Q0_2, n_2, Int, Unit> = p_2(
        -503946824,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_5: Function2<n_2, Int, Unit> = p_2(
        -1008203104,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    // Icon with the default tint
    internal val lambda_6: Function2<n_2, Int, Unit> = p_2(
        1093031809,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
                // Uses the same call as lambda_1, but with a vector from c_2.a(), 0L in the slot
                // where lambda_1 passes the looked-up s value, and 12 as the last argument instead
                // of 4.
                T2_2.c(c_2.a(), null, null, 0L, it, 48, 12)
            } else {
                it.R()
            }
        },
        false,
    )

    /**
     * Uses the three-parameter mask 0x11 test, so R() runs only when bit 0 is clear, bit 4 is set
     * and D() returns true.
     */
    internal val lambda_7: Function3<Q0_2, n_2, Int, Unit> = p_2(
        1094396316,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_8: Function2<n_2, Int, Unit> = p_2(
        1251137156,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_9: Function3<Q0_2, n_2, Int, Unit> = p_2(
        743099946,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    /**
     * The key passed to p_2 differs for each lambda in this object, including this one.
     */
    internal val lambda_10: Function2<n_2, Int, Unit> = p_2(
        -1122491535,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_11: Function3<Q0_2, n_2, Int, Unit> = p_2(
        -971216868,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_12: Function2<n_2, Int, Unit> = p_2(
        1649088052,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_13: Function3<Q0_2, n_2, Int, Unit> = p_2(
        -1260598322,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    /**
     * Follows lambda_13 with the same Function3 shape but its own key, so the two remain separate
     * instances.
     */
    internal val lambda_14: Function3<Q0_2, n_2, Int, Unit> = p_2(
        268638507,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    internal val lambda_15: Function2<n_2, Int, Unit> = p_2(
        -34166253,
        { it: n_2, changed: Int ->
            if ((changed and 3) != 2 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )

    /**
     * Like every Function3 member here, the Q0_2 argument is received but not read in the body.
     */
    internal val lambda_16: Function3<Q0_2, n_2, Int, Unit> = p_2(
        426399929,
        { iconButtonContentScope: Q0_2, it: n_2, changed: Int ->
            if ((changed and 0x11) != 16 || !(it as r_2).D()) {
            } else {
                it.R()
            }
        },
        false,
    )
}
