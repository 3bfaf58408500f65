/*
 * Holds three fixed composable lambdas for the tab widgets. Each is wrapped once by
 * composableLambdaInstance into a Function object with its own key and tracking turned off. The
 * first takes a TabIndicatorScope receiver and draws nothing. The other two take no receiver and
 * also draw nothing; they only check whether they may skip.
 */
package com.vallalin.fdwork.compose.widget.tabs

import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambda singletons of ComposeBaseTabs.kt.
 */
@Suppress("UNCHECKED_CAST", "ktlint:standard:function-naming")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object ComposableSingletons {
    /**
     * Each val here is initialised once, when this nested object is first accessed, so every
     * caller shares the same instances.
     */
    object ComposeBaseTabsKt {
        private val lambda1Value: TabIndicatorScope.(Composer, Int) -> Unit = { _: Composer, _: Int -> }

        /**
         * Empty lambda with the PrimaryScrollableTabRow scope as receiver.
         */
        internal val lambda_1: Function3<TabIndicatorScope, Composer, Int, Unit> =
            composableLambdaInstance(
                key = 2141718982,
                tracked = false,
                block = lambda1Value,
            ) as Function3<TabIndicatorScope, Composer, Int, Unit>

        /**
         * The body is empty, so the check only lets the composer skip the group. With changed = 2,
         * changed and 3 gives 2, and a skipping composer jumps to the group end. With changed = 3
         * (force bit set), it gives 3 and the empty body runs.
         */
        private val lambda2Value: (Composer, Int) -> Unit = { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Empty composable content.
         */
        internal val lambda_2: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                key = 574110875,
                tracked = false,
                block = lambda2Value,
            ) as Function2<Composer, Int, Unit>

        /**
         * Same skip rule as lambda2Value, kept as a separate instance under its own key.
         */
        private val lambda3Value: (Composer, Int) -> Unit = { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Empty composable content.
         */
        internal val lambda_3: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                key = 429306181,
                tracked = false,
                block = lambda3Value,
            ) as Function2<Composer, Int, Unit>
    }
}
