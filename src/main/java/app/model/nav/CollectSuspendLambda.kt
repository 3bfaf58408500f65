/*
 * Suspending callable that hides the held Material3 sheet state, returning only once its hide()
 * call finishes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.model.nav

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as P5
import kotlinx.coroutines.CoroutineScope as E_2

class CollectSuspendLambda(
    val flow: P5,
) {
    suspend operator fun invoke(scope: E_2) {
        flow.hide()
    }
}
