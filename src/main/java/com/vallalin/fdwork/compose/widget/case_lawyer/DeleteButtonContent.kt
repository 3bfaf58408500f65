/*
 * Delete control for a case-lawyer row: an IconButton that calls onDelete and shows
 * DeleteIconContent, followed by a horizontal spacer sized by strokeWidth.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.template.widget.resize

internal class DeleteButtonContent(
    private val onDelete: () -> Unit,
    private val enabled: Boolean,
    private val strokeWidth: Dp,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            val modifier = Modifier.size(resize(25, 375))
            // enabled goes both to the button, which ignores clicks when false, and to the icon,
            // so the icon's tint matches the button's state.
            IconButton(
                onDelete,
                modifier,
                enabled,
                content = { DeleteIconContent(enabled)() },
            )
            SpacerInnerHorizontal(strokeWidth)
        }
    }

}
