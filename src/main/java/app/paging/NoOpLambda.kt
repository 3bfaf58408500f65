package app.paging

/**
 * Callable placeholder that returns at once without changing any state.
 */
class NoOpLambda {
    // Intentionally does nothing
    suspend operator fun invoke() {
    }
}
