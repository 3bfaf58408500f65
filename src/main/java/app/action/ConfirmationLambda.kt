/*
 * Adapts a no-argument suspend action to a Boolean callback, ignoring the flag.
 */
package app.action

class ConfirmationLambda(
    private val action: suspend () -> Unit,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(boolean: Boolean) {
        action()
    }
}
