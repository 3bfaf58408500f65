package app.flow

import app.flow.internal.ValueCollector
import kotlin.jvm.internal.Ref

/**
 * Marks [flag] once the flow it is attached to completes.
 */
class FlagSetterLambda(
    private val flag: Ref.BooleanRef
) : suspend (ValueCollector, Throwable?) -> Unit {

    override suspend fun invoke(collector: ValueCollector, cause: Throwable?) {
        // cause is ignored, so completion with an error also sets the flag.
        flag.element = true
    }
}
