/*
 * Consumes constraint sets from a channel and animates a layout between two stored sets. The
 * direction value picks which of startConstraint and endConstraint receives a new set; progress is
 * animated to that value, then direction flips so the next change fills the other slot.
 */
package com.vallalin.fdwork.compose.widget.base

import animation.Animatable
import animation.AnimationSpec
import channels.ConstraintChannel
import constraint.ConstraintSet
import coroutines.CoroutineScope
import runtime.BasePageState
import runtime.MutableDirectionState
import runtime.MutableState

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x2(
    private val channel: ConstraintChannel,
    private val direction: BasePageState,
    private val progress: Animatable<Float, *>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (constraints in channel) {

            // Collect the latest constraints, to ensure we don't miss any changes during the suspension.
            val newConstraints = channel.tryReceive().getOrNull() ?: constraints

            // Sets equal to the shown one (start when direction is 1, else end) are skipped, and
            // so is the listener; direction must be a MutableDirectionState or the cast throws.
            if (newConstraints != if ((direction as MutableDirectionState).intValue == 1) startConstraint.value else endConstraint.value) {

                if ((direction as MutableDirectionState).intValue == 1) {
                    endConstraint.value = newConstraints
                } else {
                    startConstraint.value = newConstraints
                }

                // This suspends until the animation ends, so sets sent meanwhile wait in the
                // channel. Example: direction 1 fills end, animates to 1f, then becomes 0.
                progress.animateTo((direction as MutableDirectionState).intValue.toFloat(), animateChangesSpec)
                (direction as MutableDirectionState).intValue =
                    when ((direction as MutableDirectionState).intValue) {
                        1 -> 0
                        else -> 1
                    }
                finishedAnimationListener?.invoke()
            }
        }
    }
}
