package app.action

// Suspend body that does nothing.
class NoOpCoroutine {
    /**
     * Returns at once without suspending, for places that require a suspend body.
     */
    suspend operator fun invoke() {
        // no-op
    }
}
