/*
 * Runs one of five unrelated actions behind a single no-argument function, chosen by kind and fed
 * by three untyped arguments: building an overlay, computing a bring-into-view rectangle, starting
 * a delayed view transition, settling pending bring-into-view requests, or building selection
 * content. Each branch casts the arguments to what it needs, so arguments that don't match the
 * kind fail with ClassCastException.
 */
package app.coroutines

import android.transition.Transition
import android.transition.TransitionManager
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.m_2
import B.S_2
import B.n0_2
import D.j_2
import R.M_2
import R.o0_2
import java.util.NoSuchElementException
import kotlin.coroutines.resume
import v.B_2
import v.E_2
import v.J_2
import v.T1_2
import z.D_2
import z.d_2
import z.g_2

class DispatchLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    // Selects which block invoke runs.
    val kind: Int,
) : () -> Any? {

    /**
     * Fixes kind at 1, so invoke computes the request's rectangle.
     */
    constructor(parent: j_2, layoutCoordinates: LayoutCoordinates?, rectProvider: (() -> Rect?)?) : this(parent, layoutCoordinates, rectProvider, 1)

    override fun invoke(): Any? {
        when (kind) {
            // Reads the current values of both state holders, and invokes arg3 for a number that
            // is converted to Int.
            0 -> return OverlayFactory(((arg1 as o0_2).value as Function4<Any?, Any?, Any?, Any?, Any?>), ((arg2 as o0_2).value as Function1<Any?, Any?>), ((arg3 as Function0<*>).invoke() as Number).toInt())
            1 -> {
                val parent = arg1 as j_2
                // A null result skips the block below, and invoke returns null.
                val rect = j_2.b(parent, (arg2 as LayoutCoordinates), (arg3 as (() -> Rect?)))
                    ?.let { bounds ->
                        val manager = parent.c
                        check(manager.k != IntSize.Zero) { "Expected BringIntoViewRequester to not be used before parents are placed." }
                        // Shifts the bounds back by manager.f's offset: if it returns Offset(0,
                        // 40), a rect with top 100 moves to top 60.
                        bounds.translate(-manager.f(bounds, manager.k))
                    }
                return rect
            }
            2 -> {
                (arg1 as m_2).f.javaClass
                // Animates the next layout changes of that ViewGroup with the given Transition.
                TransitionManager.beginDelayedTransition((arg2 as ViewGroup), (arg3 as Transition))
                return Unit
            }
            3 -> {
                (arg1 as J_2).let { manager ->
                    val requests = manager.g.a
                    // Resume and drop requests from the end until one's bounds fail the check.
                    while (requests.l()) {
                        if (requests.k()) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val bounds = (requests.c[requests.e - 1] as E_2).a.invoke() as Rect?
                        if (bounds != null && !manager.d(bounds, manager.k)) {
                            break
                        }
                        (requests.n(requests.e - 1) as E_2).b.resume(Unit)
                    }
                    // A null manager.c() makes the comparison false, which leaves manager.j set.
                    if (manager.j && manager.c()?.let { manager.d(it, manager.k) } == true) {
                        manager.j = false
                    }

                    val delta = J_2.b(manager, (arg3 as B_2))
                    (arg2 as T1_2).e = delta
                }
                return Unit
            }
            else -> return ((arg1 as M_2).value as g_2).let { selectionState -> (arg2 as D_2).let { innerContent -> z.i(innerContent, selectionState, arg3 as d_2, n0_2((innerContent.d.f as S_2).value as IntRange, selectionState)) } }
        }
    }
}
