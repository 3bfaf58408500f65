/*
 * Shows a spinner ahead of a button's content only while processing is true, and emits nothing
 * when it is false. The spinner colour depends on the button type. Stroke buttons reuse the
 * mutable font colour, which is read on each composition, and all other types use the theme's
 * onPrimary.
 */
package com.vallalin.fdwork.compose.widget.base.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import enums.ButtonType

/**
 * tip: 用于實現按鈕加載中的進度圖標
 * */
internal class ComposeThemeColorBtnComposeThemeColorBtnClosure5x1x2x2x1(
	private val btnType: ButtonType,
	private val colorFont: MutableState<Color>,
) : @Composable (Boolean) -> Unit {

	@Composable
	override fun invoke(processing: Boolean) {
		if (processing) {
			Row {
				CircularProgressIndicator(
					modifier = Modifier.size(30.resize()),
					color = when (btnType) {
						ButtonType.StrokeBtn -> colorFont.value
						else                 -> MaterialTheme.colorScheme.onPrimary
					},
					strokeWidth = 2.dp,
				)
				// The trailing gap, three fifths of hMargin(), keeps the spinner apart from
				// whatever the caller places after it.
				ComposeSpacer()
			}
		}
	}

	@Composable
	private fun ComposeSpacer() = SpacerInnerHorizontal(hMargin() * 3 / 5)
}
