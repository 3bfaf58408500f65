/*
 * Shows the current display name inside a row, handing the name and the increase flag to a
 * vertical slide animation that switches between successive names.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.anim.AnimationSlideContent

// 展示文本组件，以滑动动画显示当前名称
internal class ComposeCaseSerialIdDisplayText(
    private val displayName: MutableState<String?>,
    private val increase: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // apply runs the body with the RowScope receiver, which Modifier.weight needs.
        scope.apply {
            // weight(1f) gives the label the row space left after the unweighted children are
            // measured.
            AnimationSlideContent(
                modifier = Modifier.weight(1f),
                vertical = true,
                increase = increase.value,
                targetState = displayName.value,
            ) {
                // A null name is rendered as an empty string, so clearing displayName still
                // renders the text.
                Text(text = it.orEmpty())
            }
        }
    }
}
