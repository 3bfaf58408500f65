/*
 * Supplies composable lambdas for the time-sheet timer widget. The first draws the timer icon in
 * the theme's onPrimary colour, picked by a running flag, and is a plain composable lambda. The
 * other two are empty bodies with a RowScope receiver. Unlike the tabs versions, they are exposed
 * through getters, so each read calls composableLambdaInstance again and returns a new wrapper.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

/**
 * Composable lambda singletons of ComposeTimeSheetTimer.kt.
 */
@Suppress("ClassName", "NonAsciiCharacters", "UNCHECKED_CAST", "ktlint:standard:function-naming")
internal object ComposableSingletons {
    object ComposeTimeSheetTimerKt {
        /**
         * Timer icon: the pause drawable while running, the start drawable otherwise.
         */
        internal val lambda_1: @Composable (Boolean) -> Unit = { isRunning: Boolean ->
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = if (isRunning) {
                        // ImageVector.vectorResource needs the id to name a vector drawable
                        // resource. Both branches go through the same call, so only the id changes
                        // with isRunning.
                        R.drawable.ic_timer_pause
                    } else {
                        R.drawable.ic_timer_start
                    },
                ),
                contentDescription = "timer",
                modifier = Modifier
                    .size(resize(50, 375)),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }

        /**
         * Mask 0x11 tests bit 0 (forced recomposition) and bit 4. With changed = 0x10 the result
         * is 0x10, so a skipping composer jumps to the group end. With changed = 0x11 the result
         * is 0x11, and the empty body runs.
         */
        private val lambda2Value: RowScope.(Composer, Int) -> Unit = { composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Empty composable content with a [RowScope] receiver.
         */
        internal val lambda_2: Function3<RowScope, Composer, Int, Unit> get() =
            composableLambdaInstance(
                key = -1829845839,
                tracked = false,
                block = lambda2Value,
            ) as Function3<RowScope, Composer, Int, Unit>

        /**
         * Same rule as lambda2Value, under a different key.
         */
        private val lambda3Value: RowScope.(Composer, Int) -> Unit = { composer: Composer, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Empty composable content with a [RowScope] receiver.
         */
        internal val lambda_3: Function3<RowScope, Composer, Int, Unit> get() =
            composableLambdaInstance(
                key = -889713010,
                tracked = false,
                block = lambda3Value,
            ) as Function3<RowScope, Composer, Int, Unit>
    }
}
