/*
 * Composable trailing icon for a password field that toggles visibility. The state argument
 * chooses both the drawable and the tint. A tap only flips the shared passwordVisible
 * MutableState, and the icon changes only when this lambda is invoked again with the new state.
 */
package com.vallalin.fdwork.compose.widget.base.text

import N.I_2
import N.J_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

internal class ComposeEditTextComposeEditTextClosure10x5x1x1x2(
    private val passwordVisible: MutableState<Boolean>
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(
        state: Boolean
    ) {
        IconButton(
            onClick = remember { { passwordVisible.value = !passwordVisible.value } },
        ) {
            Icon(
                ImageVector.vectorResource(id = if (state) R.drawable.ic_visible else R.drawable.ic_invisible),
                contentDescription = null,
                modifier = d_2.r(Modifier, resize(40)),
                tint = if (state) (J_2.a.current as I_2).a else (J_2.a.current as I_2).s
            )
        }
    }
}
