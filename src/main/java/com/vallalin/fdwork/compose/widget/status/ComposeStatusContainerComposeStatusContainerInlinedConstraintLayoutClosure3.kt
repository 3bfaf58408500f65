/*
 * Provides the composable body of a constraint layout. It draws a status-coloured background box
 * and the caller's content, each tagged with a layout id so the constraint sets can position them.
 * The colour comes from statusDelegate.
 */
package com.vallalin.fdwork.compose.widget.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import g0.S_2
import g0.b_2
import g0.w_2
import status.StatusName
import status.reviewStatusColor
import status.statusColor

class ComposeStatusContainerComposeStatusContainerInlinedConstraintLayoutClosure3(
    private val contentTracker: MutableState<Unit?>,
    private val invalidationStrategy: w_2,
    private val compositionSource: Ref<b_2>,
    private val changedFlags: Int,
    private val ids: Array<String>,
    private val content: @Composable (Modifier) -> Unit,
    private val modifier: Modifier,
    private val statusDelegate: MutableState<StatusName>,
) : @Composable (S_2) -> Unit {

    @Composable
    override fun invoke(scope: S_2) {
        // Writes Unit on every composition so readers of contentTracker can tell the content has
        // run.
        contentTracker.value = Unit

        // Only Unknown is promoted to Content. Any other value is left as is.
        if (compositionSource.value == b_2.Unknown) {
            compositionSource.value = b_2.Content
        }

        // ids needs at least two entries: ids[0] tags the background and ids[1] tags the content.
        val backgroundModifier = Modifier.layoutId(ids[0])

        // Review states have their own palette, every other status uses the general one
        val color = when (statusDelegate.value) {
            // These five names use reviewStatusColor. Any other status uses statusColor.
            StatusName("Incomplete"),
            StatusName("Ready"),
            StatusName("Submitted"),
            StatusName("Approved"),
            StatusName("Rejected") -> reviewStatusColor(statusDelegate.value)

            else -> statusColor(statusDelegate.value)
        }

        Box(modifier = backgroundModifier.background(color))

        // The layoutId comes first in the chain, so the caller's modifier is added after the id.
        content.invoke(Modifier.layoutId(ids[1]).then(modifier))
    }
}
