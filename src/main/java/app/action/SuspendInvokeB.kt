/*
 * Suspend block that ignores its scope argument and runs the given RequestListBuilder.
 */
package app.action

import kotlinx.coroutines.CoroutineScope

internal class SuspendInvokeB(private val block: RequestListBuilder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        block.run()
    }
}
