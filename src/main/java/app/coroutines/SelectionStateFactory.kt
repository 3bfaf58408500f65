/*
 * Builds a SelectionState from a list: args[0] and args[1] are cast at once, while args[2] is read
 * only when the passed lambda runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import androidx.compose.foundation.pager.DefaultPagerState as SelectionState

object SelectionStateFactory : Function1<List<*>, Any?> {
    override fun invoke(args: List<*>): Any? {
        return SelectionState(
            args[0] as Int,
            (args[1] as Float),
            { args[2] as Int }
        )
    }
}
