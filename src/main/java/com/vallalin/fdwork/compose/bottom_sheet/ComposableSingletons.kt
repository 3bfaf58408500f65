/*
 * Holds two composable lambdas for the bottom sheet card. Each is built once, when its holding
 * object is first accessed, and the same instance is then handed to every caller. Both draw an
 * identical full-width vertical spacer sized by resize(10, 375).
 */
package com.vallalin.fdwork.compose.bottom_sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.template.widget.resize

// Cached composable lambdas shared by the bottom sheet composables
internal object ComposableSingletons {

    @Suppress("ClassName")
    internal object ComposeBottomSheetCardExpandInfoKt {

        /**
         * Passed as a value wherever a fixed spacer slot is needed; the private setter stops other
         * code from swapping it out.
         */
        internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(866993627, false) { it: Composer, _: Int ->
            SpacerInnerVertical(
                resize(10, 375),
                Modifier
                    .fillMaxWidth())
        }
            private set

        /**
         * Same content as lambda_1 but created under a different key, so the two remain separate
         * instances.
         */
        internal var lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1187974428, false) { it: Composer, _: Int ->
            SpacerInnerVertical(
                resize(10, 375),
                Modifier
                    .fillMaxWidth())
        }
            private set
    }
}
