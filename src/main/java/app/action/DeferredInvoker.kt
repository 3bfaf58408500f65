package app.action

/** Runs the wrapped suspending [block]. */
class DeferredInvoker(private val block: suspend () -> Unit) {
    /**
     * Suspends until block finishes. Any exception from block reaches the caller.
     */
    suspend fun run() = block()
}
