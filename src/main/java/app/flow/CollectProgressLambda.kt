/*
 * Passes the job's progress channel to a caller block as a flow, then throws if the flow's
 * completion callback never set the shared flag.
 */
package app.flow

import app.channel.ProgressChannel
import app.dispatch.CancelableJob
import app.flow.internal.ChannelSourceFlow
import app.flow.internal.CompletionFlow
import app.scope.WorkScope
import kotlin.jvm.internal.Ref

/**
 * Hands the job's channel to [block] as a flow and checks afterwards that the flow was collected.
 */
class CollectProgressLambda(
    private val holder: ProgressHolder,
    private val block: suspend (CompletionFlow) -> Unit,
    private val progressHolder: CancelableJob
) : suspend (WorkScope) -> Unit {

    override suspend operator fun invoke(scope: WorkScope) {
        // An inactive holder skips both the block and the check.
        if (!holder.active) return
        val flag = Ref.BooleanRef()
        val channel = progressHolder.channel as ProgressChannel
        val flow = ChannelSourceFlow(channel, true)
        val collector = CompletionFlow(flow, FlagSetterLambda(flag))
        block(collector)
        // error throws IllegalStateException when block returned without that callback running.
        if (!flag.element) error("You must collect the progress flow")
    }
}
