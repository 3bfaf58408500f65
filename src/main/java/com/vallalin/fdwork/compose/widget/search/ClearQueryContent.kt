/*
 * Draws a centred icon inside a clickable box, and tapping the box reports an empty string to the
 * query-change callback. Both the box and the icon take their sizes from resize with the same
 * second argument, 375, so they scale together.
 */
package com.vallalin.fdwork.compose.widget.search

import L.c_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.template.widget.resize

internal class ClearQueryContent(
    private val onQueryChange: (String) -> Unit,
): @Composable () -> Unit {

    /**
     * The callback is passed in as a parameter rather than read from the field, but the caller
     * hands in that same field, so the result is identical.
     */
    private fun clearQuery(
        onQueryChange: (String) -> Unit,
    ) {
        // An empty string, not null, is how a cleared query is reported.
        onQueryChange.invoke("")
    }

    @Composable
    override fun invoke() {
        val modifier = d_2.r(Modifier, resize(35, 375))

        Box(
            modifier = modifier.clickable(onClick = { clearQuery(onQueryChange) }),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = c_2.a(),
                contentDescription = null,
                modifier = d_2.r(Modifier, resize(12, 375)),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
