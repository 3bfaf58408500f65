package flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * A request's flow whose failure goes to [onError] instead of the collector (the server's answer read as the
 * collector's type, as Gson gives it)
 */
@Suppress("UNCHECKED_CAST")
class CatchedFlow<T>(
    private val flow: Flow<*>,
    private val onError: suspend (FlowCollector<T>, Throwable) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        (flow as Flow<T>).catch { onError(this, it) }.collect(collector)
}
