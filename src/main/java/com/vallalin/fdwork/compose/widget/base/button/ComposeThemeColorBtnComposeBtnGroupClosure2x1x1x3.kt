/*
 * Draws a clickable row holding an Add icon and a label built from the button's text key and
 * optional format arguments. The enabled state is a nullable Boolean, and only an explicit false
 * disables the row, so null counts as enabled. The same check gates both the click and the shared
 * tint: a disabled row ignores taps and turns gray.
 */
package com.vallalin.fdwork.compose.widget.base.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.widget.resize
import theme.ThemeColors

internal class ComposeThemeColorBtnComposeBtnGroupClosure2x1x1x3(
	private val enabled: State<Boolean?>,
	private val btn: ModelGroupBtn,
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		// Reading enabled.value during composition subscribes this row, so toggling the state
		// recomposes both the click handler and the colour.
		Row(
			verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier.clickable(
				enabled = enabled.value != false,
				onClick = { btn.onClick?.invoke() },
			),
		) {
			// 圖標與文字共用同一顏色
			val tint = if (enabled.value != false) {
				MaterialTheme.colorScheme.primary
			} else {
				ThemeColors.Gray30
			}

			Icon(
				Icons.Filled.Add,
				"edit",
				Modifier.size(30.resize()),
				tint,
			)

			SpacerInnerHorizontal(2.resize(375))

			// A null argument list is passed on as null; a non-null list becomes an array.
			ComposeBodyText(
				textKey = btn.keyBtn,
				formatArgs = btn.keyBtnFormatArgs?.toTypedArray(),
				color = tint,
			)
		}
	}
}
