/*
 * Composable that draws a clickable box with the Clear icon centered in it; both sizes are passed
 * through resize with 375 as the second argument.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.template.widget.resize

// Clear button of the search field: empties the query
@Composable
fun ComposeBaseSearchClearButton(
    onQueryChange: (String) -> Unit
) {
        val companion = Modifier
        // A tap invokes ComposeBaseSearchClearQuery, which calls onQueryChange with an empty
        // string.
        val modifier = companion.size(resize(35, 375))
            .clickable(onClick = ComposeBaseSearchClearQuery(onQueryChange))
        // Box layout node
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val iconModifier = companion.size(resize(12, 375))
        val vector = Icons.Filled.Clear
        // No content description is given; the icon is tinted with onSecondary from the current
        // theme.
        Icon(vector, null, iconModifier, MaterialTheme.colorScheme.onSecondary)
        }
}
