package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Shared empty composable slot lambdas, one holder per source file. Each one only
// skips to the end of its group when recomposition finds nothing changed.
object ComposableSingletons {
    object ComposeFlexDescKt {
        internal val lambda1: (Modifier, Int, Color, (Int) -> Unit, Composer, Int) -> Unit =
            composableLambdaInstance(
                541254581,
                false,
                { _: Modifier, _: Int, _: Color, _: (Int) -> Unit, composer: Composer, changed: Int ->
                    if ((changed and 8193) != 8192 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Modifier, Int, Color, (Int) -> Unit, Composer, Int) -> Unit
    }

    object ComposeFormKt {
        internal val lambda1: (Composer, Int) -> Unit =
            composableLambdaInstance(
                -630476018,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda2: (Composer, Int) -> Unit =
            composableLambdaInstance(
                -2113205663,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit
    }

    object ComposeModelFlexKt {
        internal val lambda1: (Composer, Int) -> Unit =
            composableLambdaInstance(
                1794863549,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda2: (Composer, Int) -> Unit =
            composableLambdaInstance(
                588624681,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda3: (Composer, Int) -> Unit =
            composableLambdaInstance(
                1965389308,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda4: (Composer, Int) -> Unit =
            composableLambdaInstance(
                525242078,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda5: (Composer, Int) -> Unit =
            composableLambdaInstance(
                1748577649,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda6: (Composer, Int) -> Unit =
            composableLambdaInstance(
                1057569550,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda7: (Composer, Int) -> Unit =
            composableLambdaInstance(
                571164315,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda8: (Composer, Int) -> Unit =
            composableLambdaInstance(
                -1620563350,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda9: (Composer, Int) -> Unit =
            composableLambdaInstance(
                1678827773,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda10: (Composer, Int) -> Unit =
            composableLambdaInstance(
                1235029684,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda11: (Composer, Int) -> Unit =
            composableLambdaInstance(
                -928059391,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit

        internal val lambda12: (Composer, Int) -> Unit =
            composableLambdaInstance(
                -1818132772,
                false,
                { composer: Composer, changed: Int ->
                    if ((changed and 3) != 2 || !composer.skipping) {
                    } else {
                        composer.skipToGroupEnd()
                    }
                    Unit
                },
            ) as (Composer, Int) -> Unit
    }
}
