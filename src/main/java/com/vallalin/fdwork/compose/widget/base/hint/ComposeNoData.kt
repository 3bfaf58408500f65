/*
 * Shows an empty-data hint: a bitmap, then a localized message, stacked in a column with the
 * caller's vertical arrangement and centered horizontally. Two optional composable slots frame
 * this block. addon1 goes above the bitmap and addon2 below the text, and both emit nothing by
 * default. The caller's modifier styles the column, and modifierImage styles only the bitmap.
 */
package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource

import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeContentText

import androidx.compose.material3.Icon
import app.model.nav.LocalColorScheme

@Composable
fun ComposeNoData(
	modifier: Modifier = Modifier,
	modifierImage: Modifier = Modifier,
	textKey: String = "CurrentNoData",
	formatArgs: Array<Any>? = null,
	arrangement: Arrangement.Vertical = Arrangement.Center,
	addon1: (@Composable () -> Unit) = {},
	addon2: (@Composable () -> Unit) = {}
) {
	Column(
		modifier = modifier,
		verticalArrangement = arrangement,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		addon1()

		// Tint is Unspecified, so the bitmap keeps its own colors. After modifierImage, the bitmap
		// fills 95% of the available width.
		Icon(
			bitmap = ImageBitmap.imageResource(R.mipmap.no_data),
			contentDescription = null,
			modifier = modifierImage.fillMaxWidth(0.95F),
			tint = Color.Unspecified
		)
		// Null and an empty array are treated alike, since both reach the text as null.
		ComposeContentText(
			textKey = textKey,
			formatArgs = if (formatArgs.isNullOrEmpty()) null else formatArgs,
			color = LocalColorScheme.current.onSecondary
		)

		addon2()
	}
}
