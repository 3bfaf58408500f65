/*
 * Suspend block that ignores its scope argument and invokes the given BatchActionBuilder.
 */
package app.action

import kotlinx.coroutines.CoroutineScope

internal class SuspendInvokeE(private val block: BatchActionBuilder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        block.invoke()
    }
}
