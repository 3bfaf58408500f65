/*
 * Turns the values read through a kind-0 ContextStringProvider into a snapshot flow and hands each
 * one to a kind-0 ResponseCollector.
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.state.AppState
import kotlinx.coroutines.CoroutineScope

// 监听 context 提供的字符串变化，交给 ResponseCollector（kind 0）处理。
class CollectFlowAction(val context: Context, val state: MutableState<AppState?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect keeps suspending until the calling coroutine is cancelled.
        snapshotFlow(ContextStringProvider(context, 0)).collect(ResponseCollector(state, scope, context, 0))
    }
}
