/*
 * Emits an avatar and two texts tagged ids[0], ids[1] and ids[2] as content of a constraint
 * layout. Before emitting them, it writes contentTracker and moves compositionSource from Unknown
 * to Content, so that marker changes only on the first run.
 */
package com.vallalin.fdwork.compose.business.home

import R.o0_2
import R.o1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import com.vallalin.fdwork.compose.widget.base.ComposeAvatar
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseText
import g0.S_2
import g0.b_2
import g0.w_2

class ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x3(
    private val contentTracker: o0_2<Unit>,
    private val invalidationStrategy: w_2,
    private val compositionSource: Ref<b_2>,
    private val changed: Int,
    private val ids: Array<String>,
    private val screenWidth: Int,
    private val userName: o1_2<String>,
    private val position: o1_2<String>,
) : @Composable (S_2) -> Unit {

    @Composable
    override fun invoke(
        scope: S_2
    ) {

        contentTracker.value = Unit
        if (compositionSource.value == b_2.Unknown) {
            compositionSource.value = b_2.Content
        }

        // ids must hold at least three entries, or indexing throws. The avatar and the first text
        // both take userName.value, the second text takes position.value, and all three get
        // screenWidth.
        ComposeAvatar(
            modifier = Modifier.layoutId(ids[0]),
            size = 60,
            screenWidth = screenWidth,
            initialText = "",
            baseText = userName.value
        )

        ComposeBaseText(
            modifier = Modifier.layoutId(ids[1]),
            text = userName.value,
            gravity = 17,
            maxTextWidth = screenWidth
        )

        ComposeBaseText(
            modifier = Modifier.layoutId(ids[2]),
            text = position.value,
            gravity = 12,
            maxTextWidth = screenWidth
        )

    }

}
