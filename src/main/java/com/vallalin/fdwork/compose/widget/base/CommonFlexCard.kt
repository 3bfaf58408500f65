/*
 * Two CommonFlexCard overloads, told apart by their parameter names (model/items against
 * vmTable/content), both wrap their content in ComposeCommonCard. The first lays a card view
 * model's flex items out in a Column through CommonFormFlex; it is clickable by default and its
 * padding goes on the card's modifier. The second is never clickable and hands its items to
 * ComposeCardOrContent, passing the divider, expansion and padding options on.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.view_model.BaseViewModel

/** A common card showing the given flex items of a card view model, one under the other. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonFlexCard(
    modifier: Modifier = Modifier,
    model: BaseViewModel?,
    items: List<ModelFlex>?,
    clickable: Boolean = true,
    padding: Dp = hMargin(),
    listState: androidx.compose.foundation.lazy.LazyListState? = null,
) {
    // The padding is added to the caller's modifier before it reaches the card, so it wraps the
    // card as a whole.
    ComposeCommonCard(modifier = modifier.padding(padding), clickable = clickable) {
        Column {
            CommonFormFlex(model = model, flexItems = items)
        }
    }
}

/** A common card around [ComposeCardOrContent]: the flex items [content] of the card model [vmTable]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonFlexCard(
    modifier: Modifier = Modifier,
    vmTable: BaseViewModel?,
    content: List<ModelFlex>?,
    showDivider: Boolean = false,
    expandable: Boolean = false,
    horizontalPadding: Dp = hMargin(),
    verticalPadding: Dp = hMargin(),
) {
    ComposeCommonCard(modifier = modifier, clickable = false) {
        // ComposeCardOrContent draws a divider by default, but this overload passes showDivider
        // false unless the caller asks for it; with expandable true, only the first item shows
        // until the content is tapped.
        ComposeCardOrContent(
            model = vmTable,
            content = content,
            showDivider = showDivider,
            expandable = expandable,
            horizontalPadding = horizontalPadding,
            verticalPadding = verticalPadding,
        )
    }
}
