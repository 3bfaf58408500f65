/*
 * Shows the "NoMore" text centered in a full-width box. The box height is computed by resize from
 * a design height (200 by default) and a base of 375.
 */
package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.template.widget.resize

@Composable
fun ComposeNoMore(
	modifier: Modifier = Modifier,
	height: Int = 200
) {
	// The caller's modifier is chained after the built-in width and height, so it adds to them
	// rather than replacing them.
	Box(
		modifier = Modifier.fillMaxWidth().height(resize(height, 375)).then(modifier),
		contentAlignment = Alignment.Center
	) {
		ComposeContentText(text = "NoMore")
	}
}
