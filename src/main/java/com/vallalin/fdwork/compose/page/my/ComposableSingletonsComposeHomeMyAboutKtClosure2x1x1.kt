/*
 * Suspend lambda that empties the shared ModelFlex list when run in a coroutine; the scope
 * argument goes unused.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中清空列表。
 */
internal class ComposableSingletonsComposeHomeMyAboutKtClosure2x1x1(
    private val list: SnapshotStateList<ModelFlex>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Composables reading this snapshot list then recompose.
        list.clear()
    }
}
