package app.coroutines

import B.m0_2

object SelectionStateFactory : Function1<List<*>, Any?> {
    override fun invoke(args: List<*>): Any? {
        return SelectionState(
            args[0] as Int,
            (args[1] as Float),
            m0_2(args, 1)
        )
    }
}
