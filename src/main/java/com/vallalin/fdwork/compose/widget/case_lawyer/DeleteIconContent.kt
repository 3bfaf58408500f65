/*
 * Close icon for the delete button, drawn from the ic_close vector at resize(10, 375) inside the
 * resize(25, 375) button of DeleteButtonContent.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

internal class DeleteIconContent(
    private val enabled: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            val modifier = Modifier.size(resize(10, 375))
            val vector = ImageVector.vectorResource(R.drawable.ic_close)
            // tint follows the enabled state
            val tint = if (enabled) {
                // Enabled uses the theme's primary color; disabled uses outline, so the icon looks
                // inactive while the button ignores clicks.
                val color = MaterialTheme.colorScheme.primary
                color
            } else {
                val color = MaterialTheme.colorScheme.outline
                color
            }
            // deleteCaseLawyer is the content description that accessibility services read.
            Icon(vector, "deleteCaseLawyer", modifier, tint)
        }
    }

}
