package app.flow

import app.scope.WorkScope

/**
 * Applies [enabled] to [owner]; cancels its job when it is disabled while active and not pending.
 */
class ResumeCallbackLambda(
    private val owner: ProgressHolder,
    private val enabled: Boolean
) : suspend (WorkScope) -> Unit {

    override suspend fun invoke(scope: WorkScope) {
        // The cancel test reads active before it is overwritten, so it acts on the old state.
        if (!enabled && !owner.pending && owner.active) owner.job?.cancel()
        owner.active = enabled
        owner.callback?.invoke()
    }
}
