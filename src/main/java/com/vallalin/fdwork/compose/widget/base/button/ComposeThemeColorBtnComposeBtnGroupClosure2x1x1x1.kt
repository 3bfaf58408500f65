/*
 * Draws a group button as an icon button that forwards each click to the model's optional handler;
 * an instance serves as @Composable () -> Unit content.
 */
package com.vallalin.fdwork.compose.widget.base.button

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.widget.resize

internal class ComposeThemeColorBtnComposeBtnGroupClosure2x1x1x1(
	private val modifier: Modifier,
	private val btn: ModelGroupBtn,
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		IconButton(
			onClick = { btn.onClick?.invoke() },
			modifier = Modifier.size(50.resize()).then(modifier),
		) {
			Icon(
				btn.imageVector ?: Icons.Filled.Edit,
				"edit",
				Modifier.size(30.resize()),
				MaterialTheme.colorScheme.onSurface,
			)
		}
	}
}
