/*
 * Exposes a bound property reference whose get returns the bound State's current value for every
 * kind except 4, which instead returns the simple class name of the bound receiver.
 */
package app.koin

import androidx.compose.runtime.State as ReadableState
import kotlin.jvm.internal.PropertyReference0Impl

class ItemCache(
    flags: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    @JvmField val kind: Int
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = when (kind) {
        0 -> (receiver as ReadableState<*>).value
        1 -> (receiver as ReadableState<*>).value
        2 -> (receiver as ReadableState<*>).value
        3 -> (receiver as ReadableState<*>).value
        4 -> receiver.javaClass.simpleName
        else -> (receiver as ReadableState<*>).value
    }
}
