/*
 * Holds the search app bar's composable lambdas as properties of a Kotlin object, so each is built
 * once when the object initializes and is then shared. Three of them check the changed bitmask and
 * the composer's skipping flag before doing any work, and the fourth runs its spacer call every
 * time.
 */
package com.vallalin.fdwork.compose.widget.search

import L.j_2
import N.I_2
import N.J_2
import N.T2_2
import R.Composer
import R.ComposerImpl
import Z.p_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.template.widget.resize
import r.AnimatedVisibilityScope
import y.Q0_2

// Shared composable lambdas of the search app bar, each wrapped with a fixed group key.
object `ComposableSingletons$ComposeSearchAppBarKt` {
    /**
     * The body runs unless the low two bits of changed equal 2 while the composer is skipping. For
     * example, changed = 6 gives 6 and 3 = 2, so with skipping true the group is skipped.
     */
    @Suppress("ktlint:standard:property-naming")
    internal var `lambda-1`: Function2<Composer, Int, Unit> =
        p_2(
            1341272763,
            { composer: Composer, changed: Int ->
                if ((changed and 0x0003) != 0x0002 || !composer.skipping) {
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
        private set

    /**
     * Here the mask is 0x11 compared against 0x10. So changed = 0x12 masks to 0x10 and is skipped
     * when the composer is skipping, while 0x13 masks to 0x11 and runs.
     */
    @Suppress("ktlint:standard:property-naming")
    internal var `lambda-2`: Function3<Q0_2, Composer, Int, Unit> =
        p_2(
            61584879,
            { scope: Q0_2, composer: Composer, changed: Int ->
                if ((changed and 0x0011) != 0x0010 || !composer.skipping) {
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
        private set

    @Suppress("ktlint:standard:property-naming")
    internal var `lambda-3`: Function2<Composer, Int, Unit> =
        p_2(
            527871012,
            { composer: Composer, changed: Int ->
                if ((changed and 0x0003) != 0x0002 || !composer.skipping) {
                    // The modifier joins Modifier with a size from resize(15, 375, ...). The last
                    // value argument is the g field read through ComposerImpl.l(J_2.a), so the
                    // composer must be a ComposerImpl or the cast throws.
                    T2_2.c(
                        j_2.a(),
                        null,
                        d_2.r(
                            Modifier,
                            resize(15, 375, composer, 54, 0),
                        ),
                        ((composer as ComposerImpl).l(J_2.a) as I_2).g,
                        composer,
                        48,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            },
            false,
        )
        private set

    /**
     * This lambda ignores changed and its scope, with no skip check.
     */
    @Suppress("ktlint:standard:property-naming")
    internal var `lambda-4`: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        p_2(
            -556272850,
            { AnimatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int ->
                SpacerInnerHorizontal(resize(10, 375, composer, 54, 0), composer, 0, 0)
            },
            false,
        )
        /**
         * The setter is private, so only this object can replace the lambda.
         */
        private set
}
