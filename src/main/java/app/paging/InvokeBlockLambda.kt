package app.paging

/**
 * Wraps block and its argument so the call can be made later with no arguments.
 */
class InvokeBlockLambda(
    private val owner: RequestDispatcher,
    private val pair: Pair<*, *>,
    private val block: suspend (Any?) -> Unit,
    private val param: Any?,
) {
    /**
     * Invokes the block with the given parameter.
     */
    suspend operator fun invoke() {
        // Passes param unchanged, including null.
        block.invoke(param)
    }
}
