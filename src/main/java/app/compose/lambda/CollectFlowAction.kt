package app.compose.lambda

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.state.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 监听 context 提供的字符串变化，交给 fetchIfMissing 处理。
class CollectFlowAction(val context: Context, val state: MutableState<AppState?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(ContextStringProvider(context, 0)).collect { fetchIfMissing(it as String?) }
    }

    suspend fun fetchIfMissing(module: String?) {
        val current = state.value
        val moduleName = module?.takeIf { it.isNotEmpty() } ?: run {
            current?.markLoaded(null)
            return
        }
        if (current == null) {
            withContext(Dispatchers.Main, FetchOnceAction(context, moduleName))
        }
    }
}
