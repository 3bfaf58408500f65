/*
 * Builds a constraint set for three items in a row: every id string becomes a layout reference,
 * and then the first, second and third references get the blocks
 * ComposeSelectionChipsConstraintFirst, Second and Third.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp

internal class ComposeChipsComposeSelectionChipsCheckConstraintClosure2x1x1(
    private val ids: Array<String>,
    private val marginStart: Dp,
    private val margin: Dp,
    private val spacerWidth: Dp
) : (androidx.constraintlayout.compose.ConstraintSetScope) -> Unit {
    /**
     * ids must hold at least three entries, since refs[0] to refs[2] are read directly. All
     * references are created before any constrain call because each block links to its neighbours'
     * references.
     */
    override fun invoke(scope: androidx.constraintlayout.compose.ConstraintSetScope) {
        // 把id资源全部转为约束引用列表
        val refs: List<androidx.constraintlayout.compose.ConstrainedLayoutReference> =
            ids.map { scope.createRefFor(it) }

        // 添加单独的约束条件
        scope.constrain(
            ref = refs[0],
            constrainBlock = ComposeSelectionChipsConstraintFirst(marginStart, margin, refs, spacerWidth)
        )

        // 添加链式约束条件
        scope.constrain(
            ref = refs[1],
            constrainBlock = ComposeSelectionChipsConstraintSecond(refs, marginStart, margin)
        )

        // 添加单独的约束条件
        scope.constrain(
            ref = refs[2],
            constrainBlock = ComposeSelectionChipsConstraintThird(refs, spacerWidth, margin)
        )
    }
}
