/*
 * Renders a button's label, choosing between two layouts on the processing flag. While processing,
 * a row shows a spinner, then a gap of three fifths of hMargin(), then a text looked up by
 * textKeyProcess, but only when that key is set. Otherwise the plain textBtn string is shown. Both
 * texts share the font size, the mutable font colour, centred alignment and untrimmed line height.
 */
package com.vallalin.fdwork.compose.widget.base.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import enums.ButtonType

/**
 * tip: 用于實現按鈕文字標題
 * */
internal class ComposeThemeColorBtnComposeThemeColorBtnClosure5x1x2x3(
	private val formatArgs: List<String>?,
	private val textBtn: String?,
	private val fontSize: Int,
	private val btnType: ButtonType,
	private val textKeyProcess: String?,
	private val colorFont: MutableState<Color>,
) : @Composable (Boolean) -> Unit {

	@Composable
	override fun invoke(processing: Boolean) {
		if (processing) {
			Row(
				verticalAlignment = Alignment.CenterVertically,
			) {
				CircularProgressIndicator(
					modifier = Modifier.size(30.resize()),
					color = when (btnType) {
						// Stroke buttons tint the spinner with the font colour; every other type
						// uses onPrimary.
						ButtonType.StrokeBtn -> colorFont.value
						else                 -> MaterialTheme.colorScheme.onPrimary
					},
					strokeWidth = 2.dp,
				)

				SpacerInnerHorizontal(hMargin() * 3 / 5)

				if (textKeyProcess != null) {
					// An empty format-argument list is turned into null, so an empty list and a
					// null list are passed the same way.
					ComposeBodyText(
						textKey = textKeyProcess,
						formatArgs = formatArgs?.takeIf { it.isNotEmpty() }?.toTypedArray(),
						fontSize = fontSize,
						color = colorFont.value,
						trim = LineHeightStyle.Trim.None,
						textAlign = TextAlign.Center,
					)
				}
			}
		} else {
			// Here the label is passed as text rather than as a key, and a null textBtn is handed
			// on unchanged.
			ComposeBodyText(
				text = textBtn,
				formatArgs = formatArgs?.takeIf { it.isNotEmpty() }?.toTypedArray(),
				fontSize = fontSize,
				color = colorFont.value,
				trim = LineHeightStyle.Trim.None,
				textAlign = TextAlign.Center,
			)
		}
	}
}
