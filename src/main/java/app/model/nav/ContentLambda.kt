/*
 * One Function1 with two behaviours, chosen by caseIndex, which each secondary constructor fixes.
 * The constructor taking five s.m0_2 values selects case 0, which builds a transform from the
 * snapshot's target page. The drawer-state constructor selects case 1, which runs as a placement
 * block that re-anchors the drawer and then places its children. Stored values are kept untyped
 * and recast in invoke to the types their constructor took, so an instance must only be invoked
 * with the snapshot type its case expects.
 */
package app.model.nav

import androidx.compose.ui.layout.Placeable

/**
 * Private, so caseIndex can only be set through the secondary constructors, which keeps it matched
 * to the types stored in the fields.
 */
class ContentLambda private constructor(
    val caseIndex: Int,
    val owner: Any?,
    val index: Int,
    val placeables: Any?,
    val visibleState: Any?,
    val offsetState: Any?,
) : Function1<Any?, Any?> {

    /**
     * Selects case 1; placeables must hold only Placeable items, because invoke later casts the
     * list to ArrayList<Placeable>.
     */
    constructor(
        owner: N.p2_2,
        index: Int,
        placeables: ArrayList<*>,
        visibleState: R.o0_2,
        offsetState: R.l0_2,
    ) : this(1, owner, index, placeables, visibleState, offsetState)

    /**
     * Selects case 0; every object argument is recast to s.m0_2 in invoke, and index feeds only
     * the N.r0_2 calls.
     */
    constructor(
        owner: s.m0_2,
        placeables: s.m0_2,
        visibleState: s.m0_2,
        index: Int,
        offsetState: s.m0_2,
    ) : this(0, owner, index, placeables, visibleState, offsetState)

    override fun invoke(snapshot: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Transition direction depends on whether the target page is the first one
                val targetPage = ((snapshot as r.v_2).c() as N.d2_2).a
                val transform: r.N_2
                // Page 1 pairs the q0_2 part with the constant 15 and the s0_2 part with index;
                // any other page swaps those two sources and also flips which side receives the
                // second .a call.
                if (targetPage == 1) {
                    transform = r.k_2.c(
                        r.q0_2(
                            r.H0_2(null, r.F0_2(c0.b_2(B1.d_2(15), 2), owner as s.m0_2), null, null, null, 61),
                        )
                            .a(r.i0_2.d(placeables as s.m0_2, 2)),
                        r.i0_2.e(visibleState as s.m0_2, 2)
                            .a(
                                r.s0_2(
                                    r.H0_2(
                                        null,
                                        r.F0_2(c0.b_2(N.r0_2(index), 4), owner as s.m0_2),
                                        null,
                                        null,
                                        null,
                                        61,
                                    ),
                                ),
                            ),
                    )
                } else {
                    transform = r.k_2.c(
                        r.q0_2(
                            r.H0_2(null, r.F0_2(c0.b_2(N.r0_2(index), 2), owner as s.m0_2), null, null, null, 61),
                        )
                            .a(r.i0_2.d(placeables as s.m0_2, 2)),
                        r.s0_2(
                            r.H0_2(null, r.F0_2(c0.b_2(B1.d_2(15), 4), owner as s.m0_2), null, null, null, 61),
                        )
                            .a(r.i0_2.e(visibleState as s.m0_2, 2)),
                    )
                }
                // Set after either branch, so both transforms get the same d built from
                // offsetState.
                transform.d = r.E0_2(B1.e_2(offsetState as s.m0_2, 2))
                transform
            }
            else -> {
                // Compose calls this branch during layout with a PlacementScope, so it must finish
                // placing the children before returning.
                val scope = snapshot as Placeable.PlacementScope
                val drawerState = (owner as N.p2_2).b
                val currentOffset = drawerState.e().d(N.q2_2.Closed)
                // The Closed position is compared against the negated index, so an index of 300
                // gives -300f.
                val target = -index.toFloat()
                val visible = visibleState as R.o0_2

                // Re-anchor the drawer when it is first shown or its closed offset changed
                if (!(visible.value as Boolean) || currentOffset != target) {
                    if (!(visible.value as Boolean)) {
                        // Once the flag is true, later passes re-anchor only when the Closed value
                        // differs from target.
                        visible.value = true
                    }

                    val animationState = offsetState as R.t0_2
                    animationState.j(target)

                    // Closed maps to whatever animationState.i() returns after j(target) has been
                    // called; Open is fixed at 0f.
                    val offsets = mapOf<N.q2_2, Float>(
                        N.q2_2.Closed to animationState.i(),
                        N.q2_2.Open to 0f,
                    )
                    val anchors = O.T_2(offsets)
                    val isFloatingAnimationRunning = (drawerState.j as R.t0_2).i().isNaN()
                    // When drawerState.j reads NaN, the current h value is kept; otherwise
                    // anchors.a is asked with that reading, falling back to h when it returns
                    // null.
                    val targetValue =
                        if (isFloatingAnimationRunning.not()) {
                            anchors.a((drawerState.j as R.t0_2).i()) ?: (drawerState.h as R.M_2).value
                        } else {
                            (drawerState.h as R.M_2).value
                        }
                    // Receives the new anchors together with the chosen target, after visibility
                    // and animationState have been updated above.
                    drawerState.q(anchors, targetValue)
                }

                // Runs on every pass, not only after re-anchoring; each child goes at (0,0),
                // mirrored in right-to-left layouts, so children stack in list order and later
                // ones draw over earlier ones.
                @Suppress("UNCHECKED_CAST")
                for (placeable in placeables as ArrayList<Placeable>) {
                    with(scope) {
                        placeable.placeRelative(0, 0)
                    }
                }

                Unit
            }
        }
    }
}
