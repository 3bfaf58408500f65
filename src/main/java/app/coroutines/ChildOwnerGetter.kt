/*
 * Exposes owner.resolveOwner() as a no-argument function that returns its result.
 */
package app.coroutines

class ChildOwnerGetter(val owner: BringIntoViewNode) : Function0<Any?> {
    override fun invoke(): Any? {
        return owner.resolveOwner()
    }
}
