/*
 * Renders a circular add button for use inside AnimatedVisibility, with its icon tinted in the
 * primary colour. A tap first clears focus and then runs addPreCheckKeywords. The button box and
 * the icon take their sizes from resize with the same second argument, so the icon stays centred
 * in the larger circle. The animation scope is accepted only to match the content type that
 * AnimatedVisibility expects.
 */
package com.vallalin.fdwork.compose.widget.search

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

internal class SearchAddIconContent(
    private val focusManager: FocusManager,
    private val addPreCheckKeywords: () -> Unit,
): @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val modifier = Modifier.size(resize(35, 375))
        // The modifier order matters: the background first paints the circle, and then the clip
        // keeps the click indication drawn after it inside that circle rather than in the square
        // bounds.
        Box(
            modifier = modifier
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .clickable(onClick = {
                    focusAndRun(focusManager, addPreCheckKeywords)
                }),
            contentAlignment = Alignment.Center
        ) {
            // The icon comes from a vector drawable resource, and its content description gives
            // accessibility services a label.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_add),
                contentDescription = "addSearch",
                modifier = Modifier.size(resize(12, 375)),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    companion object {

        /**
         * Because the function is inline, the passed lambda is inlined at the click handler
         * instead of being allocated.
         */
        private inline fun focusAndRun(focusManager: FocusManager, function: () -> Unit) {
            // Clearing focus before the callback means any focused input has already been released
            // when the keyword action runs.
            focusManager.clearFocus()

            function()
        }
    }
}
