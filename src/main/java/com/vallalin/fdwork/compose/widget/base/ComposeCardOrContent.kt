package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * A card model's flex items as plain content: [border] are the items shown (the visible ones of [content]); an
 * [expandable] content shows its first item until tapped; [showDivider] closes it with a line.
 */
@Composable
fun ComposeCardOrContent(
    modifier: Modifier = Modifier,
    model: BaseViewModel?,
    content: List<ModelFlex>?,
    border: List<ModelFlex>? = content,
    showDivider: Boolean = true,
    expandable: Boolean = false,
    horizontalPadding: Dp = hMargin(),
    verticalPadding: Dp = 0.dp,
) {
    val expanded = remember { mutableStateOf(!expandable) }
    val items = border ?: content
    Column(
        modifier = modifier
            .then(if (expandable) Modifier.clickable { expanded.value = !expanded.value } else Modifier)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        CommonFormFlex(model = model, flexItems = if (expanded.value) items else items?.take(1))
        if (showDivider) {
            BaseDivider(Modifier.fillMaxWidth())
        }
    }
}
