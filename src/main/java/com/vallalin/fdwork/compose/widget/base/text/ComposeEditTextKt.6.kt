package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.runtime.State as o1_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Constraints
import g0.W_2
import g0.e_2
import g0.f_2
import g0.g_2
import g0.r_2
import g0.x_2

// Motion scene of the selection field: a transition between the two constraint sets below.
private fun applyMotionScene(
    refIds: Array<String>,
    scope: W_2,
) {
    W_2.b(
        scope,
        W_2.a(scope) { setScope: r_2 -> applyChainConstraints(refIds, setScope) },
        W_2.a(scope) { setScope: r_2 -> applySelectionConstraints(refIds, setScope) },
    )
}

// Start state: both references fill the parent.
private fun applyChainConstraints(
    refIds: Array<String>,
    scope: r_2,
) {
    val refs = ArrayList<f_2>(refIds.size)
    for (id in refIds) {
        refs.add(f_2(id))
    }
    val textField = refs[0]
    constrainStartTextField(e_2(textField.c, scope.a(textField)))
    val selector = refs[1]
    constrainStartSelector(e_2(selector.c, scope.a(selector)))
}

private fun constrainStartTextField(scope: e_2) {
    scope.c(0.0f)
    val parent = scope.c
    val parentStart = parent.d
    g_2.b(scope.d, parentStart, 0.0f, 6)
    g_2.a(scope.e, parent.e, 0.0f, 6)
    g_2.b(scope.f, parent.f, 0.0f, 6)
    g_2.a(scope.g, parent.g, 0.0f, 6)
}

private fun constrainStartSelector(scope: e_2) {
    val start = scope.d
    val parent = scope.c
    g_2.b(start, parent.d, 0.0f, 6)
    g_2.a(scope.e, parent.e, 0.0f, 6)
    g_2.b(scope.f, parent.f, 0.0f, 6)
    g_2.a(scope.g, parent.g, 0.0f, 6)
}

// End state: the text field collapses onto the top of the selector, which is no longer tied to the parent's bottom.
private fun applySelectionConstraints(
    refIds: Array<String>,
    scope: r_2,
) {
    val refs = ArrayList<f_2>(refIds.size)
    for (id in refIds) {
        refs.add(f_2(id))
    }
    val textField = refs[0]
    constrainEndTextField(refs, e_2(textField.c, scope.a(textField)))
    val selector = refs[1]
    constrainEndSelector(e_2(selector.c, scope.a(selector)))
}

private fun constrainEndTextField(
    refs: List<f_2>,
    scope: e_2,
) {
    scope.c(0.0f)
    g_2.a(scope.e, refs[1].e, 0.0f, 6)
    g_2.a(scope.g, refs[1].e, 0.0f, 6)
    val parent = scope.c
    val parentStart = parent.d
    g_2.b(scope.d, parentStart, 0.0f, 6)
    g_2.b(scope.f, parent.f, 0.0f, 6)
}

private fun constrainEndSelector(scope: e_2) {
    val start = scope.d
    val parent = scope.c
    g_2.b(start, parent.d, 0.0f, 6)
    g_2.a(scope.e, parent.e, 0.0f, 6)
    g_2.b(scope.f, parent.f, 0.0f, 6)
}

// Invalidates the layout on every constraints change.
private fun shouldInvalidateLayout(
    scope: x_2,
    oldConstraints: Constraints,
    newConstraints: Constraints,
): Boolean = true

internal fun textColorValue(textColorState: o1_2<*>): Color = textColorState.value as Color
