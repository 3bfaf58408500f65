/*
 * Removes the "time" key from the private "action_flow_sync" SharedPreferences, only when the
 * store holds a non-null "App.User.Permission" entry and a context exists; apply() writes the
 * change asynchronously.
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap as ExpandStateMap
import kotlinx.coroutines.CoroutineScope

// 权限数据存在时清空 action_flow_sync 的 time 字段。
class ClearSyncTimeAction(
    val store: ExpandStateMap<String, Any?>,
    val context: Context?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (store.get("App.User.Permission") != null) {
            context?.let { ctx ->
                ctx.getSharedPreferences("action_flow_sync", Context.MODE_PRIVATE)
                    ?.edit()?.apply { remove("time"); apply() }
            }
        }
    }
}
