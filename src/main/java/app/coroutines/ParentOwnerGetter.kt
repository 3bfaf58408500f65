/*
 * Defers owner.resolveOwner() until invoked, and returns whatever it yields on each call.
 */
package app.coroutines

class ParentOwnerGetter(val owner: BringIntoViewNode) : Function0<Any?> {
    override fun invoke(): Any? {
        return owner.resolveOwner()
    }
}
