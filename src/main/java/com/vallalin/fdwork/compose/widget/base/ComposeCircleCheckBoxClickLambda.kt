/*
 * On click, passes the negation of the captured checked flag to onCheckChange.
 */
package com.vallalin.fdwork.compose.widget.base

internal class ComposeCircleCheckBoxClickLambda(
    private val onCheckChange: (Boolean) -> Unit,
    private val checked: Boolean
) : Function0<Unit> {
    override fun invoke() {
        onCheckChange(!checked)
    }
}
